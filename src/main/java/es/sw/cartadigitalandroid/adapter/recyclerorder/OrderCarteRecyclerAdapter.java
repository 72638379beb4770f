/*
 * Shows one card per table in a RecyclerView, with a summary of that table's orders. Each bind
 * gives the holder a TableOrder. The holder shows the table's name, paid mark and state colour.
 * When the table has orders, it also shows the latest order's code, diner count, the number of
 * orders and the time since that order. A noticed table shows a pulsing bell. Click handling is
 * set per card inside fill, not in onCreateViewHolder, so each listener captures its own table.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.animation.AnimateUtils;
import es.sw.cartadigitalandroid.domain.color.StateIndexColor;
import es.sw.cartadigitalandroid.domain.dateutils.DateUtils;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.TableOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderCarteRecyclerAdapter extends RecyclerView.Adapter<OrderCarteRecyclerAdapter.OrderViewHolder> {

    private List<TableOrder> tableOrderList;
    private OnItemClickListener onItemClickListener;

    public OrderCarteRecyclerAdapter(List<TableOrder> tableOrderList, OnItemClickListener onItemClickListener) {
        this.tableOrderList = tableOrderList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_order_table, parent, false);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Reads the field directly, not through getTableOrderList. With a null list getItemCount
        // is zero, so this line is not reached.
        holder.fill(tableOrderList.get(position), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return getTableOrderList().size();
    }

    public List<TableOrder> getTableOrderList() {
        // A fresh empty list stands in for null, so nothing added to the returned list is kept.
        return tableOrderList != null ? tableOrderList : new ArrayList<TableOrder>();
    }

    /**
     * onTableClicked gets only the table id, while onNoticedTableClicked gets the whole
     * TableOrder.
     */
    public interface OnItemClickListener {
        void onTableClicked(int tableId);
        void onNoticedTableClicked(TableOrder tableOrder);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvot_order_cv)
        CardView orderCV;
        @BindView(R.id.cvot_paid_iv)
        ImageView paidIV;

        @BindView(R.id.cvot_date_tv)
        TextView dateTV;
        @BindView(R.id.cvot_table_tv)
        TextView tableTV;
        @BindView(R.id.cvot_num_ref_order_tv)
        TextView referenceOrderTV;
        @BindView(R.id.cvot_order_num_tv)
        TextView numOfOrdersTV;
        @BindView(R.id.cvot_num_dinners_tv)
        TextView numDinnersTV;
        @BindView(R.id.cvot_order_iv)
        ImageView stateColorIV;

        @BindView(R.id.cvot_date_ll)
        LinearLayout dateViewLL;
        @BindView(R.id.cvot_orders_ll)
        LinearLayout ordersViewLL;
        @BindView(R.id.cvot_dinners_ll)
        LinearLayout dinnersViewLL;
        @BindView(R.id.cvot_bell_ibtn)
        ImageButton bellIBTN;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void fill(final TableOrder tableOrder, final OnItemClickListener onItemClickListener) {

            Context context = itemView.getContext();
            final Table table = tableOrder.getTable();
            // Read only in the branch below where the table has orders.
            Order lastDateOrder = tableOrder.getLastDateOrder();

            tableTV.setText(table.getName());
            paidIV.setVisibility(table.isTablePaid() ? View.VISIBLE : View.GONE);

            stateColorIV.setBackgroundColor(StateIndexColor.colorForTable(context, table.getState()));

            // With no orders, the reference, date, order-count and diner rows are hidden together,
            // so a recycled card does not keep the previous table's figures.
            if (!tableOrder.hasOrderList()) {
                setVisibility(View.GONE, referenceOrderTV, dateViewLL, ordersViewLL, dinnersViewLL);
            } else {
                // All four rows are made visible again, because this holder may last have shown a
                // table without orders.
                setVisibility(View.VISIBLE, referenceOrderTV, dateViewLL, ordersViewLL, dinnersViewLL);
                numDinnersTV.setText(lastDateOrder.getDinnersString());
                referenceOrderTV.setText(String.valueOf(lastDateOrder.getCode()));
                numOfOrdersTV.setText(tableOrder.getNumOfOrders());
                // table date
                String dateString = DateUtils.getTimeSinceFromNow(lastDateOrder.getDateString(), DateUtils.FORMAT_DATE_ddMMyyyy_HHmmss);
                dateTV.setText(dateString);
            }

            // The bell is shown and animated only for a noticed table; otherwise it is GONE and
            // takes no space.
            if (table.isNoticed()) {
                bellIBTN.setVisibility(View.VISIBLE);
                AnimateUtils.animateScaleRepeatInfinite(context, bellIBTN);
            } else {
                bellIBTN.setVisibility(View.GONE);
            }

            // A new listener is set on every bind so that it captures this table. It checks
            // isNoticed again when tapped, so a bell tapped after the notice is cleared does
            // nothing.
            bellIBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && table.isNoticed()) {
                        onItemClickListener.onNoticedTableClicked(tableOrder);
                    }
                }
            });

            // Orders take priority. A table with orders reports its id even when it is noticed. A
            // noticed table without orders reports its TableOrder. A table with neither ignores
            // the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && tableOrder.hasOrderList()) {
                        onItemClickListener.onTableClicked(tableOrder.getTableId());
                    } else if (onItemClickListener != null && table.isNoticed()) {
                        onItemClickListener.onNoticedTableClicked(tableOrder);
                    }
                }
            });
        }

        /**
         * Applies one visibility value to every view given; with no views it does nothing.
         */
        private void setVisibility(int visibility, View... views) {
            for (View v : views) {
                v.setVisibility(visibility);
            }
        }
    }
}
