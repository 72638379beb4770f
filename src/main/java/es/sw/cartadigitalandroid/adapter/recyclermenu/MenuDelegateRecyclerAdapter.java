/*
 * Builds the menu list adapter by registering a set of item delegates that depends on the
 * requested card layout, then handing it the mixed list of items. Each delegate gets an integer
 * view type: the grid set uses 0 to 4, and the list set reuses 0, 2 and 3, so a header, dish or
 * drink keeps the same id in both modes.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu;

import com.hannesdorfmann.adapterdelegates.ListDelegationAdapter;

import es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate.DishAbsAdapterDelegate;
import es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate.DrinkAbsAdapterDelegate;
import es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate.EmptyDishAbsAdapterDelegate;
import es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate.EmptyHeaderAbsAdapterDelegate;
import es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate.HeaderAbsAdapterDelegate;
import es.sw.cartadigitalandroid.model.Restaurant;

import java.util.List;

public class MenuDelegateRecyclerAdapter extends ListDelegationAdapter<List<Object>>{

    public MenuDelegateRecyclerAdapter(List<Object> data, int typeView,
                                       int idSection) {

        if (typeView == Restaurant.VIEW_CARD_GRID){
            //Delegates para el grid
            delegatesManager.addDelegate(new HeaderAbsAdapterDelegate(0));
            delegatesManager.addDelegate(new EmptyHeaderAbsAdapterDelegate(1));
            delegatesManager.addDelegate(new DishAbsAdapterDelegate(2, idSection, Restaurant.VIEW_CARD_GRID));
            delegatesManager.addDelegate(new DrinkAbsAdapterDelegate(3, idSection, Restaurant.VIEW_CARD_GRID));
            delegatesManager.addDelegate(new EmptyDishAbsAdapterDelegate(4));
        }

        // List mode registers no delegate for EmptyHeader or EmptyDish items, so data passed with
        // VIEW_CARD_LIST should hold only headers, dishes and drinks. A typeView matching neither
        // constant registers no delegates at all.
        if (typeView == Restaurant.VIEW_CARD_LIST){
            //Delegates para la lista
            delegatesManager.addDelegate(new HeaderAbsAdapterDelegate(0));
            delegatesManager.addDelegate(new DishAbsAdapterDelegate(2, idSection, Restaurant.VIEW_CARD_LIST));
            delegatesManager.addDelegate(new DrinkAbsAdapterDelegate(3, idSection, Restaurant.VIEW_CARD_LIST));
        }

        setItems(data);
    }


}
