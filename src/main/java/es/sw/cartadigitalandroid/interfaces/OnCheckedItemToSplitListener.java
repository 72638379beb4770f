/*
 * Reports basket items that are checked or unchecked while choosing what to split.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.basket.Basketable;

public interface OnCheckedItemToSplitListener {
    void onAddBasketItem(Basketable item);
    void onRemoveBasketItem(Basketable item);
}
