/*
 * Lets a basket item menu ask for the selected ids under a second course id and report items added
 * or removed.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.basket.BasketItem;

import java.util.List;

public interface OnBasketItemMenu {
    List<Integer> getSelectedIds(int secondCourseId);
    void basketItemToAdd(BasketItem basketItem);
    void basketItemToRemove(BasketItem basketItem);
}
