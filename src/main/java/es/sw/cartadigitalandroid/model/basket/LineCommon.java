/*
 * Basket line for dishes and drinks, built from one entry or from an existing list, which it keeps
 * as its backing list rather than copying.
 */
package es.sw.cartadigitalandroid.model.basket;

import java.util.List;

public class LineCommon extends Line {
    public LineCommon(Basketable basketable) {
        super.add(basketable);
    }

    public LineCommon(List<Basketable> basketableList) {
        super.setBasketableList(basketableList);
    }

    @Override
    public Basketable getFirstUnit(){
        return super.getFirstUnit();
    }

}
