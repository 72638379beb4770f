/*
 * Builds the sectioned drink adapter by registering delegates, each with its view type number, for
 * the card mode it is given. Items are then dispatched to whichever delegate's isForViewType
 * accepts them. In list mode no delegate is registered for EmptyHeader or EmptyDish items.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.drinksection;

import com.hannesdorfmann.adapterdelegates.ListDelegationAdapter;

import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkSectionViewModel;
import es.sw.cartadigitalandroid.model.Restaurant;

import java.util.List;

public class DrinkSectionDelegateRecyclerAdapter extends ListDelegationAdapter<List<DrinkSectionViewModel>> {

    public DrinkSectionDelegateRecyclerAdapter(List<DrinkSectionViewModel> items, int typeViewCard) {
        // 0: grid cards with blank headers and empty fillers, 1: list cards
        if(typeViewCard == Restaurant.VIEW_CARD_GRID) {
            // Grid mode adds blank headers and empty fillers; the view type numbers only need to
            // be distinct within this adapter.
            delegatesManager.addDelegate(new HeaderAbsAdapterDelegate(0));
            delegatesManager.addDelegate(new EmptyHeaderAbsAdapterDelegate(1));
            delegatesManager.addDelegate(new DrinkAbsAdapterDelegate(2, Restaurant.VIEW_CARD_GRID));
            delegatesManager.addDelegate(new EmptyDishAbsAdapterDelegate(3));
        }
        if(typeViewCard == Restaurant.VIEW_CARD_LIST) {
            delegatesManager.addDelegate(new HeaderAbsAdapterDelegate(0));
            delegatesManager.addDelegate(new DrinkAbsAdapterDelegate(1, Restaurant.VIEW_CARD_LIST));
        }
        // Items are set after the delegates are registered, so every item can be matched to a
        // delegate.
        setItems(items);
    }
}
