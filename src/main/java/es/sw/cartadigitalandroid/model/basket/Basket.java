/*
 * Keeps an order's lines in memory, together with an optional OrderInfo. Adding a unit either
 * increments the first line already holding the same item or opens a new line. Removing a unit
 * either shrinks the line or drops it when only one unit is left. Totals and sizes are summed over
 * the lines on every call.
 */
package es.sw.cartadigitalandroid.model.basket;

import es.sw.cartadigitalandroid.model.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class Basket {

    private List<Line> lineList = new ArrayList<>();

    private OrderInfo orderInfo;

    /**
     * Copies the lines first because clearBasket swaps in a new list. It then re-adds them in
     * three passes: menu lines, then dish lines, then drink lines, each group keeping its relative
     * order. A line matching none of the passes is not re-added.
     */
    public void reorderBasket() {
        List<Line> oldLineList = new ArrayList<>(lineList);
        clearBasket();

        for(Line line: oldLineList) {
            if(line instanceof LineMenu) {
                lineList.add(line);
            }
        }

        for(Line line: oldLineList) {
            if(line instanceof LineCommon && line.isDishesLine()) {
                lineList.add(line);
            }
        }

        for(Line line: oldLineList) {
            if(line instanceof LineCommon && line.isDrinksLine()) {
                lineList.add(line);
            }
        }
    }

    public boolean isEmpty() {
        // A null list, possible after setLinesList(null), counts as not empty.
        return lineList != null && lineList.isEmpty();
    }

    public void clearBasket() {
        if (!lineList.isEmpty()) {
            lineList.clear();
            lineList = null;
            lineList = new ArrayList<>();
        }
    }

    public void addOneUnitToBasket(Basketable basketable) {
        for (Line line : lineList) {
            if (line.containsSame(basketable)) {
                line.add(basketable);
                return;
            }
        }

        // With no matching line, a BasketItem gets a LineCommon and a MenuBasketItem gets a
        // LineMenu; any other Basketable is not added.
        if(basketable instanceof BasketItem) {
            lineList.add(new LineCommon(basketable));
        } else if(basketable instanceof MenuBasketItem) {
            lineList.add(new LineMenu(basketable));
        }
    }

    public void removeOneUnitFromBasket(Basketable basketable) {
        for (Line line : lineList) {
            if (line.containsSame(basketable)) {
                if(line.hasOnlyOneUnit()) {
                    deleteLineFromBasket(line);
                } else{
                    line.remove(basketable);
                }
                // Leaving the loop at once matters because deleteLineFromBasket changed the list
                // being iterated, and continuing could throw ConcurrentModificationException.
                break;
            }
        }
    }

    public void deleteLineFromBasket(Line line) {
        if(line != null) {
            lineList.remove(line);
        }
    }

    public double getTotalPrice() {
        double totalPrice = 0.0;
        for (Line line : lineList) {
            totalPrice = totalPrice + line.getTotalPrice();
        }
        return totalPrice;
    }

    public String getTotalPriceFormatted() {
        // Uses the default locale, so 12.5 may print as "12.50" or "12,50".
        return String.format("%.2f", getTotalPrice());
    }

    public String getTotalPriceWithCurrency(String currency) {
        return String.format("%.2f", getTotalPrice()) + " " + currency;
    }

    public int getBasketSize() {
        int size = 0;
        for (Line line : lineList) {
            // Counts units rather than lines: lines with quantities 2 and 3 give 5.
            size = size + line.getQuantity();
        }
        return size;
    }

    public boolean hasAnyItemAtBasket() {
        return getBasketSize() != 0;
    }

    public List<Line> getLineList() {
        return lineList;
    }

    public void setLinesList(List<Line> lineList) {
        this.lineList = lineList;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isOrderUpdate() {
        // True only when OrderInfo exists and carries an order id other than 0.
        return getOrderInfo() != null && getOrderInfo().getOrderId() != 0;
    }

    public void updateItemComment(Basketable basketable) {
    }

    public void setNormalOrderMode() {
        if(getOrderInfo() != null) {
            getOrderInfo().setNormalOrder();
        }
    }
}
