/*
 * Keeps a list of chosen basket items for each event id, so one event can hold many items. Adding
 * appends to the list, deleting drops every entry with a matching id, and getSelectedIds returns
 * the ids in the order they were added.
 */
package es.sw.cartadigitalandroid.adapter.menuSelectionAdapter;

import es.sw.cartadigitalandroid.model.basket.BasketItem;

import java.util.ArrayList;
import java.util.HashMap;

public class FlexibleMenuSelector implements BasketItemSelectable {

    private HashMap<Integer,ArrayList<BasketItem>> items =  new HashMap<>();


    @Override
    public void addBasketItem(int eventId, BasketItem basketItem) {
        ArrayList<BasketItem> ids = items.get(eventId);
        if(ids==null) ids = new ArrayList<>();
        // Duplicates are kept: adding the same item twice lists its id twice.
        ids.add(basketItem);
        items.put(eventId, ids);
    }

    @Override
    public void deleteBasketItem(int eventId, BasketItem basketItem) {
        ArrayList<BasketItem> value = items.get(eventId);
        ArrayList<BasketItem> itemsId =  new ArrayList<>();
        if (value != null) {
            for(BasketItem idItem:value) {
                // Matching is by id, so every copy goes. For example, ids [3, 5, 3] minus id 3
                // leave [5].
                if(idItem.getId() != basketItem.getId()) itemsId.add(idItem);
            }
        }

        // The event id stays mapped to a list, which is empty when the event held nothing.
        items.put(eventId, itemsId);
    }


    @Override
    public ArrayList<Integer> getSelectedIds(int eventId) {
        ArrayList<BasketItem> value = items.get(eventId);
        ArrayList<Integer> itemsId =  new ArrayList<>();
        if (value != null) {
            for(BasketItem idItem:value)
                itemsId.add(idItem.getId());
        }
        return itemsId;
    }

    @Override
    public void deleteAll() {
        items.clear();
    }
}
