/*
 * Callbacks for actions on an order: clicks on its plain or menu items, and marking it served,
 * cancelled, paid or edited. Other callbacks cover printing it and splitting it with a chosen list
 * of basket items.
 */
package es.sw.cartadigitalandroid.interfaces;

import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.model.order.OrderMenuItem;

import java.util.List;

public interface OnOrderListener {
    void onOrderItemClick(OrderItem line);
    void onOrderMenuItemClick(OrderMenuItem line);
    void onOrderServed(Order order);
    void onOrderCancel(Order order);
    void onOrderPaid(Order order);
    void onOrderPrint(Order order);
    void onOrderEdited(Order order);
    void onOrderWasSplitWithItems(Order order, List<Basketable> basketable);
}
