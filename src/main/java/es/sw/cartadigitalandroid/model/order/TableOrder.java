/*
 * Groups the orders of one Table and derives the table id, the table name and the latest order
 * from them, using 0 or an empty string when the table is null.
 */
package es.sw.cartadigitalandroid.model.order;

import es.sw.cartadigitalandroid.model.Table;

import java.util.ArrayList;
import java.util.List;

public class TableOrder {

    private Table table;
    private List<Order> orderList;


    public TableOrder(Table table, List<Order> orderList){
        this.table = table;
        this.orderList = orderList;
    }

    public int getTableId() {
        return table != null ? table.getServerId() : 0;
    }

    public Table getTable() {
        return table;
    }

    public String getTableName(){
        return table != null ? table.getName() : "";
    }

    /**
     * Keeps the order with the latest parsed date. Because isAfter is strict, the first of several
     * equal dates wins, and an empty list gives a blank new Order().
     */
    public Order getLastDateOrder(){
        Order last = null;

        // Iterates the raw field, so orderList must not be null here.
        for (Order order : orderList){
            if (last == null || order.getDateTime().isAfter(last.getDateTime())){
                last = order;
            }
        }

        return last == null ? new Order() : last;
    }

    public List<Order> getOrderList() {
        return orderList == null ? new ArrayList<>() : orderList;
    }

    public String getNumOfOrders(){
        // Reads the raw field, so this also needs a non-null list.
        return String.valueOf(orderList.size());
    }

    public boolean hasOrderList(){
        return orderList != null && !orderList.isEmpty();
    }
}
