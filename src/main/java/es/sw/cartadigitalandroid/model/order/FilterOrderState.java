/*
 * Holds one filter option for an order list: a display name and color, plus the paramState and
 * paramIsPaid values it carries. isPaid tells whether this option stands for paid orders.
 */
package es.sw.cartadigitalandroid.model.order;

public class FilterOrderState {
    private String state;
    private String name;
    private int color;
    private String paramState;
    private Boolean paramIsPaid;

    public FilterOrderState(String state, String name, int color, String paramState, Boolean paramIsPaid) {
        this.state = state;
        this.name = name;
        this.color = color;
        this.paramState = paramState;
        this.paramIsPaid = paramIsPaid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getColor() {
        return color;
    }

    public String getParamState() {
        return paramState;
    }

    public Boolean getParamIsPaid() {
        return paramIsPaid;
    }

    public boolean isPaid() {
        // The constant is the receiver, so a null state gives false instead of throwing.
        return "orders_paid".equals(state);
    }
}
