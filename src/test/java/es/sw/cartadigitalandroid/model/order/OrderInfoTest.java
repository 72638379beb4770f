/*
 * Checks that switching a basket back to normal mode drops an order being edited. Setting an
 * OrderInfo puts the basket in update mode, and setNormalOrderMode replaces it with a blank
 * carte-type OrderInfo.
 */
package es.sw.cartadigitalandroid.model.order;

import org.junit.Test;

import es.sw.cartadigitalandroid.model.basket.Basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderInfoTest {

    @Test
    public void aBasketLeavesTheEditedOrderForANewCarteOrder() {
        Basket basket = new Basket();
        basket.setOrderInfo(new OrderInfo(7, "order_served", "in_local", 2, 3));
        assertTrue(basket.isOrderUpdate());
        basket.setNormalOrderMode();
        assertFalse(basket.isOrderUpdate());
        assertEquals(new OrderInfo(0, Order.NO_STATE, Order.ORDER_TYPE_CARTE, 0, 0), basket.getOrderInfo());
    }
}
