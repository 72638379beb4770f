/*
 * Pairs an OrderInfo with a list of Basketable entries so both travel together. It keeps the given
 * references as they are, and the getters return those same objects.
 */
package es.sw.cartadigitalandroid.model.order;

import es.sw.cartadigitalandroid.model.basket.Basketable;

import java.util.List;

public class SplitOrderData {

    private OrderInfo orderInfo;
    private List<Basketable> basketableList;

    public SplitOrderData(OrderInfo orderInfo, List<Basketable> basketableList){
        this.orderInfo = orderInfo;
        this.basketableList = basketableList;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<Basketable> getBasketableList() {
        return basketableList;
    }
}
