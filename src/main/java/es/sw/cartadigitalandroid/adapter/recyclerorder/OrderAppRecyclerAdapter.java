/*
 * Lists app orders in a RecyclerView, one card per order, using the same card layout as the
 * all-orders list but always in app style. Each bind looks up the order's table name in
 * MemoryProvider and passes it with the order to the holder. The holder fills the card and stores
 * the order in the card's tag. A click reads the tag back and sends the order to the listener in a
 * one-element list. A null order list behaves as an empty one.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.color.StateIndexColor;
import es.sw.cartadigitalandroid.domain.text.StateText;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.ArrayList;
import java.util.List;

public class OrderAppRecyclerAdapter extends RecyclerView.Adapter<OrderAppRecyclerAdapter.OrderViewHolder> implements View.OnClickListener {

    private List<Order> orderList;
    private OnItemClickListener onItemClickListener;

    /**
     * The name of each order's table is shown only on local app orders.
     */
    public OrderAppRecyclerAdapter(List<Order> orderList, OnItemClickListener onItemClickListener) {
        this.orderList = orderList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_order, parent, false);
        // One listener serves every card, so the tapped order is recovered from the view's tag,
        // not from a position.
        v.setOnClickListener(this);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder viewHolder, int i) {
        // With a null list, getItemCount is zero, so this is never reached for a null list.
        Order order = getOrderList().get(i);
        // The table name is fetched on every bind, even for orders whose table row stays hidden.
        viewHolder.fill(order, MemoryProvider.getInstance().getTableNameWith(order.getTableId()));
    }

    @Override
    public int getItemCount() {
        return getOrderList().size();
    }

    @Override
    public void onClick(View v) {
        // The tag is whatever order this card was last filled with, which follows recycling.
        Order order = (Order) v.getTag();
        if (onItemClickListener != null) {
            // A single tapped order is wrapped in a new list to match the listener's signature.
            List<Order> orders = new ArrayList<>();
            orders.add(order);
            onItemClickListener.onOrderClicked(orders);
        }
    }

    public List<Order> getOrderList() {
        // A fresh empty list stands in for null, so changes made to the returned list are not
        // kept.
        return orderList != null ? orderList : new ArrayList<Order>();
    }

    public interface OnItemClickListener {
        void onOrderClicked(List<Order> orders);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvo_date_tv)
        TextView dateTV;
        @BindView(R.id.cvo_table_tv)
        TextView tableTV;
        @BindView(R.id.cvo_state_tv)
        TextView stateTV;
        @BindView(R.id.cvo_num_ref_order_tv)
        TextView numRefOrderTV;
        @BindView(R.id.cvo_order_num_tv)
        TextView numOfOrdersTV;
        @BindView(R.id.cvo_order_text_tv)
        TextView orderTextTV;
        @BindView(R.id.cvo_order_type_iv)
        ImageView orderTypeIV;
        @BindView(R.id.cvo_order_type_app_iv)
        ImageView orderTypeAppIV;
        @BindView(R.id.cvo_bell_iv)
        ImageView bellOrderIV;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every card gets the phone icon, no bell and a date without the time, whatever the
         * order's type. Only the app icon and the table row depend on the order.
         */
        public void fill(Order order, String tableName) {
            Context context = itemView.getContext();

            // Fill data in the view
            numRefOrderTV.setText(String.valueOf(order.getCode()));
            dateTV.setText(order.getOrderDateAndMonthNameInGenitiveLocale());
            // The defaults below are reset on each bind, because the holder may last have shown a
            // local order with its table row visible, or an order with no app icon.
            numOfOrdersTV.setVisibility(View.INVISIBLE);
            orderTextTV.setVisibility(View.INVISIBLE);
            tableTV.setVisibility(View.GONE);
            orderTypeIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mobile));
            bellOrderIV.setVisibility(View.GONE);
            orderTypeAppIV.setVisibility(View.VISIBLE);

            // mutate gives this card its own background copy, so the state colour set here does
            // not leak into other cards that use the same drawable; the cast expects a
            // GradientDrawable background.
            GradientDrawable drawable = (GradientDrawable) stateTV.getBackground().mutate();
            drawable.setColor(StateIndexColor.colorForOrder(context, order.getState()));
            stateTV.setBackgroundDrawable(drawable);
            stateTV.setText(StateText.getLocaleStateForText(order.getState()));

            // The three kinds are checked in this order and the first match wins. An order of none
            // of them hides the app icon, leaving only the phone icon.
            if (order.isAppLocalOrder()) {
                tableTV.setVisibility(View.VISIBLE);
                tableTV.setText(tableName);
                orderTypeAppIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_app_local));
            } else if (order.isAppLocalTakeAway()) {
                orderTypeAppIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_app_take_away));
            } else if (order.isAppSendOrderToHome()) {
                orderTypeAppIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_app_send_home));
            } else {
                orderTypeAppIV.setVisibility(View.GONE);
            }
            // Stored after filling so that onClick can read back the order this card shows.
            itemView.setTag(order);
        }
    }
}
