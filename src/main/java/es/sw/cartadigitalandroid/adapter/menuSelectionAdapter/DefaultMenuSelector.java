package es.sw.cartadigitalandroid.adapter.menuSelectionAdapter;

import es.sw.cartadigitalandroid.model.basket.BasketItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds at most one item per event id. Adding a different item replaces the previous one.
 */
public class DefaultMenuSelector implements BasketItemSelectable {

    private HashMap<Integer,BasketItem> items =  new HashMap<>();


    /**
     * newItem must not be null, since equals is called on it.
     */
    @Override
    public void addBasketItem(int eventId, BasketItem newItem) {
        // if its already in the map and tries to add the same item, it should be deleted
        // otherwise set value item equal that send in the method
        if(newItem.equals(items.get(eventId))) items.remove(eventId);
        else items.put(eventId, newItem);
    }

    /**
     * The basketItem argument is ignored. Whatever is selected under eventId is cleared.
     */
    @Override
    public void deleteBasketItem(int eventId, BasketItem basketItem) {
        // keeps the key, mapped to null
        items.put(eventId, null);
    }


    @Override
    public ArrayList<Integer> getSelectedIds(int eventId) {
        // the value can be null after deleteBasketItem
        BasketItem value = items.get(eventId);
        // Holds at most one id. It is empty when nothing is selected or after deleteBasketItem.
        ArrayList<Integer> itemsId =  new ArrayList<>();
        if (value != null) {
            itemsId.add(value.getId());
        }
        return itemsId;

    }

    @Override
    public void deleteAll() {
        items.clear();
    }
}
