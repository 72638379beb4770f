/*
 * Reports a click on a child basket item under a given group position.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.basket.BasketItem;

public interface OnCommandsMenuChildItemListener {
    void onMenuBasketChildItemClick(int groupPosition, BasketItem line);
}
