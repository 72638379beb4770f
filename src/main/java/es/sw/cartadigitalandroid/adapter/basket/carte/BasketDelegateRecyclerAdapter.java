/*
 * Lists a basket's lines in a RecyclerView through two delegates: one draws common lines and one
 * draws menu lines, and the library's delegates manager picks between them per position by asking
 * each delegate's type check. Edit mode lives as a flag in each delegate and is read only when a
 * row is bound, so toggling it changes a row only when that row is bound again.
 */
package es.sw.cartadigitalandroid.adapter.basket.carte;

import com.hannesdorfmann.adapterdelegates.ListDelegationAdapter;

import es.sw.cartadigitalandroid.adapter.basket.carte.absdelegate.BasketItemAbsAdapterDelegate;
import es.sw.cartadigitalandroid.adapter.basket.carte.absdelegate.BasketMenuItemAbsAdapterDelegate;
import es.sw.cartadigitalandroid.interfaces.OnBasketItemClicked;
import es.sw.cartadigitalandroid.model.basket.Line;

import java.util.List;

public class BasketDelegateRecyclerAdapter extends ListDelegationAdapter<List<Line>> {

    public static int NUM_COLUMNS = 1;

    private BasketItemAbsAdapterDelegate basketItemAbsAdapterDelegate;
    private BasketMenuItemAbsAdapterDelegate basketMenuItemAbsAdapterDelegate;

    public BasketDelegateRecyclerAdapter(List<Line> items, OnBasketItemClicked onBasketItemClickedCallback) {
        super();

        // View types 0 and 1 must differ so the two row layouts are never recycled into each
        // other.
        basketItemAbsAdapterDelegate = new BasketItemAbsAdapterDelegate(0, onBasketItemClickedCallback);
        basketMenuItemAbsAdapterDelegate = new BasketMenuItemAbsAdapterDelegate(1, onBasketItemClickedCallback);

        delegatesManager.addDelegate(basketItemAbsAdapterDelegate);
        delegatesManager.addDelegate(basketMenuItemAbsAdapterDelegate);

        setItems(items);
    }

    public void toggleEditMode() {
        if(basketItemAbsAdapterDelegate != null && basketMenuItemAbsAdapterDelegate != null) {
            // Both flags start false and always flip together, so they stay equal.
            basketItemAbsAdapterDelegate.isEditMode = !basketItemAbsAdapterDelegate.isEditMode;
            basketMenuItemAbsAdapterDelegate.isEditMode = !basketMenuItemAbsAdapterDelegate.isEditMode;
        }
    }
    public boolean isInEditMode() {
        if((basketItemAbsAdapterDelegate != null && basketItemAbsAdapterDelegate.isEditMode)
            || basketMenuItemAbsAdapterDelegate != null && basketMenuItemAbsAdapterDelegate.isEditMode) {
            return  true;
        }
        return  false;
    }

}
