/*
 * Keeps the ordered basket entries that make up one basket line, and derives the line's count,
 * total price and kind from them. The backing list is created lazily by add. Until then,
 * getBasketableList hands out a new empty list on every call, so anything added to that returned
 * list is not kept. Matching of entries uses each entry's equals.
 */
package es.sw.cartadigitalandroid.model.basket;

import java.util.ArrayList;
import java.util.List;

public abstract class Line {

    protected List<Basketable> basketableList;

    public Line (){

    }

    public List<Basketable> getBasketableList(){
        return this.basketableList == null? new ArrayList<Basketable>(): this.basketableList;
    }

    public void setBasketableList(List<Basketable> basketableList) {
        this.basketableList = basketableList;
    }

    public int getQuantity() {
        return getBasketableList().size();
    }

    public void add(Basketable basketable) {
        if (this.basketableList == null){
            this.basketableList = new ArrayList<>();
        }
        this.basketableList.add(basketable);
    }

    /**
     * Looks for an equal entry first, then removes through List.remove(Object), which drops the
     * first element equal to the argument. Nothing changes when no entry matches.
     */
    protected void remove(Basketable basketable) {
        Basketable basketableItem = null;
        for (Basketable basketableItemFor : getBasketableList()){
            if (basketableItemFor.equals(basketable)){
                basketableItem = basketableItemFor;
                break;
            }
        }
        if (basketableItem != null) {
            getBasketableList().remove(basketable);
        }
    }

    public boolean containsSame(Basketable basketable){
        boolean isContained = false;
        for (Basketable basketableItem : getBasketableList()){
            if (basketableItem.equals(basketable)) {
                isContained = true;
                break;
            }

        }
        return isContained;
    }

    protected boolean hasOnlyOneUnit() {
        return getBasketableList().size() == 1;
    }

    /**
     * Decides the line's kind from its first entry, so the list must not be empty; get(0) on an
     * empty list throws IndexOutOfBoundsException.
     */
    protected boolean isDishesLine() {
        return getBasketableList().get(0) instanceof DishBasketItem;
    }

    protected boolean isDrinksLine() {
        return getBasketableList().get(0) instanceof DrinkBasketItem;
    }

    /**
     * Sums each entry's own total; for example, entries of 3.5 and 4.0 give 7.5, and an empty line
     * gives 0.
     */
    protected double getTotalPrice() {
        double totalPrice = 0f;
        for (Basketable basketable : getBasketableList()){
            totalPrice += basketable.getTotalPrice();
        }
        return totalPrice;
    }

    public Basketable getFirstUnit(){
        return getBasketableList().get(0);
    }
}
