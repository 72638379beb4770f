/*
 * Reports clicks on either a plain order item or a menu item within an order.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.model.order.OrderMenuItem;

public interface OnOrderItemListener {
    void onOrderItemClick(OrderItem line);

    void onOrderMenuItemClick(OrderMenuItem line);
}
