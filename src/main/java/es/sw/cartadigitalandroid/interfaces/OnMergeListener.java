/*
 * Reports that an order was chosen for merging.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.order.Order;

public interface OnMergeListener {
    void onMergeOrderClick(Order order);
}
