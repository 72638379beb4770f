/*
 * Contract for keeping the basket items chosen under each event id, reading their ids back and
 * clearing every choice.
 */
package es.sw.cartadigitalandroid.adapter.menuSelectionAdapter;

import es.sw.cartadigitalandroid.model.basket.BasketItem;

import java.util.ArrayList;

public interface BasketItemSelectable {
    void addBasketItem(int eventId, BasketItem newItem);

    void deleteBasketItem(int eventId, BasketItem basketItem);

    ArrayList<Integer> getSelectedIds(int eventId);

    void deleteAll();
}
