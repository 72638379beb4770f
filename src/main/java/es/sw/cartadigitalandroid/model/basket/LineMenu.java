/*
 * Basket line for menu entries, built from one entry or by adopting an existing list as its
 * backing list.
 */
package es.sw.cartadigitalandroid.model.basket;

import java.util.List;

public class LineMenu extends Line {
    public LineMenu(Basketable basketable) {
        super.add(basketable);
    }

    public LineMenu(List<Basketable> basketableList) {
        super.setBasketableList(basketableList);
    }
}
