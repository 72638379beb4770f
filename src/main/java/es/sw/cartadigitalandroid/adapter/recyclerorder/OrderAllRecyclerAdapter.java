/*
 * Shows a list of orders in a RecyclerView, one card per order, for both carte and app orders.
 * onCreateViewHolder inflates each card and registers this adapter as its click listener.
 * onBindViewHolder looks up the order's table name in the shared MemoryProvider and has the holder
 * fill the card, and fill also stores the order in the card's tag. A click reads that tag back and
 * passes the order to the listener, wrapped in a one-element list. The mode given at construction
 * decides how the date and the bell are shown.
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
import es.sw.cartadigitalandroid.domain.animation.AnimateUtils;
import es.sw.cartadigitalandroid.domain.color.StateIndexColor;
import es.sw.cartadigitalandroid.domain.text.StateText;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.orders.OrdersActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAllRecyclerAdapter extends RecyclerView.Adapter<OrderAllRecyclerAdapter.OrderViewHolder> implements View.OnClickListener {

    private List<Order> orderList;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with OrdersActivity.MODE_HISTORIC on every bind; any other value gets the
     * non-historic behaviour.
     */
    private int mode;
    /**
     * Fetched once in the constructor, so a restaurant replaced later in MemoryProvider is not
     * picked up by this adapter.
     */
    private Restaurant restaurant;

    /**
     * Every card that shows a table shows the name of its own order's table. In mode 3 the date
     * includes the time and the bell is never shown.
     */
    public OrderAllRecyclerAdapter(List<Order> orderList, int mode, OnItemClickListener onItemClickListener) {
        this.mode = mode;
        this.orderList = orderList;
        this.onItemClickListener = onItemClickListener;
        this.restaurant = MemoryProvider.getInstance().getRestaurant();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_order, parent, false);
        // All cards share this one listener; onClick tells them apart only by the tag that fill
        // sets.
        v.setOnClickListener(this);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder viewHolder, int i) {
        // Reading through getOrderList means a null list behaves as empty: getItemCount returns
        // zero and no bind happens.
        Order order = getOrderList().get(i);
        // The table name is looked up on each bind and not cached, so it reflects MemoryProvider
        // at the moment the card is bound.
        viewHolder.fill(restaurant, MemoryProvider.getInstance().getTableNameWith(order.getTableId()), order, mode, this, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return getOrderList().size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the order from this card's latest fill, so a recycled card reports the
        // order it currently shows.
        Order order = (Order) v.getTag();
        if (onItemClickListener != null) {
            // The listener interface takes a list, so the single tapped order goes into a new
            // one-element list.
            List<Order> orders = new ArrayList<>();
            orders.add(order);
            onItemClickListener.onOrderClicked(orders);
        }
    }

    public List<Order> getOrderList() {
        // Returns a fresh empty list when the field is null, so anything added to that returned
        // list is lost.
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
        @BindView(R.id.cvo_order_type_app_iv)
        ImageView orderTypeAppIV;
        @BindView(R.id.cvo_order_type_iv)
        ImageView orderTypeIV;
        @BindView(R.id.cvo_bell_iv)
        ImageView bellOrderIV;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every bound view on each call, in both the carte and app branches, because a
         * recycled holder would otherwise keep the previous order's icons, visibility or
         * animation.
         */
        public void fill(Restaurant restaurant, String tableName, Order order, int mode, View.OnClickListener onClickListener, OnItemClickListener onItemClickListener) {
            Context context = itemView.getContext();

            // Fill data in the view
            numRefOrderTV.setText(String.valueOf(order.getCode()));
            // INVISIBLE, not GONE, keeps the space of these two views in the card layout.
            numOfOrdersTV.setVisibility(View.INVISIBLE);
            orderTextTV.setVisibility(View.INVISIBLE);

            // mutate gives this card its own background instance, so recolouring it for this
            // order's state does not change other cards that use the same drawable resource; the
            // cast expects the background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) stateTV.getBackground().mutate();
            drawable.setColor(StateIndexColor.colorForOrder(context, order.getState()));
            stateTV.setBackgroundDrawable(drawable);
            stateTV.setText(StateText.getLocaleStateForText(order.getState()));

            // Historic mode shows the date with the time; every other mode shows the date with the
            // month name.
            if (mode == OrdersActivity.MODE_HISTORIC) {
                dateTV.setText(order.getOrderDateAndTime());
            } else {
                dateTV.setText(order.getOrderDateAndMonthNameInGenitiveLocale());
            }

            if (order.isCarteOrderType()) {
                // The bell shows only for a carte order whose table has a notice, and never in
                // historic mode; in that case it pulses with a repeating scale animation.
                if (order.isNoticeTable() && mode != OrdersActivity.MODE_HISTORIC) {
                    bellOrderIV.setVisibility(View.VISIBLE);
                    AnimateUtils.animateScaleRepeatInfinite(context, bellOrderIV);
                } else {
                    // INVISIBLE here keeps the bell's space for carte cards, while app cards use
                    // GONE and drop it.
                    bellOrderIV.setVisibility(View.INVISIBLE);
                }
                tableTV.setVisibility(View.VISIBLE);
                tableTV.setText(tableName);
                orderTypeIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_table));
                orderTypeAppIV.setVisibility(View.GONE);
            } else {
                // For app orders the bell and the table row start hidden, and only a local app
                // order shows the table again. An app order that is none of the three known kinds
                // shows only the phone icon.
                bellOrderIV.setVisibility(View.GONE);
                orderTypeIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mobile));
                orderTypeAppIV.setVisibility(View.VISIBLE);
                tableTV.setVisibility(View.GONE);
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
            }

            // Set last, once the card is filled; onClick relies on this tag to know which order
            // was tapped.
            itemView.setTag(order);
        }
    }
}
