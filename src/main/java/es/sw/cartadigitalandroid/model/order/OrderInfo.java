/*
 * Holds the identifiers of the order being worked on: id, state, type, waiter and table. It is a
 * mutable value whose equals and hashCode cover all five fields. setNormalOrder resets it to a
 * plain carte order with zero ids and NO_STATE.
 */
package es.sw.cartadigitalandroid.model.order;

public class OrderInfo {

    private int orderId;
    private String state;
    private int waiterId;
    private int tableId;
    private String orderType;

    /**
     * Arguments come as (orderId, state, orderType, waiterId, tableId), which is not the field
     * order.
     */
    public OrderInfo(int orderId, String state, String orderType, int waiterId, int tableId){
        this.orderId = orderId;
        this.state = state;
        this.waiterId = waiterId;
        this.tableId = tableId;
        this.orderType = orderType;
    }

    public void setNormalOrder(){
        this.orderId = 0;
        this.state = Order.NO_STATE;
        this.orderType = Order.ORDER_TYPE_CARTE;
        this.waiterId = 0;
        this.tableId = 0;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public int getWaiterId() {
        return waiterId;
    }

    public int getTableId() {
        return tableId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setWaiterId(int waiterId) {
        this.waiterId = waiterId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderInfo)) return false;
        OrderInfo orderInfo = (OrderInfo) o;
        if (getOrderId() != orderInfo.getOrderId()) return false;
        if (getWaiterId() != orderInfo.getWaiterId()) return false;
        if (getTableId() != orderInfo.getTableId()) return false;
        // The constructor does not replace nulls, so a null state or order type makes equals and
        // hashCode throw NullPointerException.
        if (!getState().equals(orderInfo.getState())) return false;
        return getOrderType().equals(orderInfo.getOrderType());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects hash alike. The
        // setters change the hash, so avoid mutating an instance while it sits in a hash-based
        // collection.
        int result = getOrderId();
        result = 31 * result + getState().hashCode();
        result = 31 * result + getOrderType().hashCode();
        result = 31 * result + getWaiterId();
        result = 31 * result + getTableId();
        return result;
    }
}
