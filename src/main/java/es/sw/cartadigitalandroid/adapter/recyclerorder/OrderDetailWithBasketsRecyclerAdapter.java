/*
 * Shows a list of orders as cards, each with a nested grid of basket items and a row of action
 * buttons. The adapter creates holders and binds each order through OrderViewHolder.fill, passing
 * the shared mode and select-view flag. Button clicks come back through the adapter, which reads
 * the order from the view's tag and forwards it to the OnOrderListener. The adapter also keeps a
 * list of server ids chosen for merging. Cards toggle that list through onMergeOrderClick, and it
 * is read when cards are rebound.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.basket.commands.BasketCommandsDelegateRecyclerAdapter;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.domain.color.StateIndexColor;
import es.sw.cartadigitalandroid.domain.dateutils.DateUtils;
import es.sw.cartadigitalandroid.domain.mapper.MappingBasketables;
import es.sw.cartadigitalandroid.domain.text.StateText;
import es.sw.cartadigitalandroid.interfaces.OnMergeListener;
import es.sw.cartadigitalandroid.interfaces.OnOrderItemListener;
import es.sw.cartadigitalandroid.interfaces.OnOrderListener;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.model.order.OrderMenuItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.orders.OrdersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the click listener for the card buttons, the item listener for the nested
 * basket grids and the merge listener for the cards, so each of those events passes through here
 * before reaching onOrderListener.
 */
public class OrderDetailWithBasketsRecyclerAdapter extends RecyclerView.Adapter<OrderDetailWithBasketsRecyclerAdapter.OrderViewHolder> implements View.OnClickListener, OnOrderItemListener, OnMergeListener {

    private List<Order> orderList;
    /**
     * Server ids of the orders picked for merging, held at most once each because
     * selectedOrderToMerge toggles them.
     */
    private List<Integer> ordersIdSelected;
    private OnOrderListener onOrderListener;
    /**
     * Worked out once in the constructor and shown on every card, whatever the waiter of each
     * order is.
     */
    private String waiterName;
    /**
     * Passed to each holder; OrdersActivity.MODE_HISTORIC selects the read-only layout.
     */
    private int mode;
    /**
     * When true, cards show merge selection controls in place of the action row; it only takes
     * effect on the next bind.
     */
    private boolean showSelectView;

    public OrderDetailWithBasketsRecyclerAdapter(List<Order> orderList, int mode, OnOrderListener onOrderListener) {
        this.mode = mode;
        // The name comes from the first order's waiter id, or is empty for an empty list. The
        // orderList passed here must not be null, because isEmpty is called on it directly.
        this.waiterName = !orderList.isEmpty() ? MemoryProvider.getInstance().getWaiterNameWith(orderList.get(0).getWaiterId()) : "";
        this.orderList = orderList;
        this.onOrderListener = onOrderListener;
        this.ordersIdSelected = new ArrayList<>();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_order_detail_with_baskets, viewGroup, false);
        // Clicks on the whole card also go to onClick, which only acts on the five button ids, so
        // a card click makes no call.
        view.setOnClickListener(this);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        Order order = getOrderList().get(position);
        // The merge state is looked up again on every bind, because a recycled holder may still
        // show the checkbox state of its previous order.
        boolean selectedOrderToMerge = isSelectedToMerge(order.getServerId());
        holder.fill(order, waiterName, mode, showSelectView, selectedOrderToMerge, this, onOrderListener, this, this);
    }

    @Override
    public int getItemCount() {
        return getOrderList().size();
    }

    @Override
    public void onClick(View v) {
        // fill tags each action button with its order, so this single listener can tell which card
        // was clicked.
        Order order = (Order) v.getTag();
        switch (v.getId()) {
            case R.id.cvodwb_edit_btn:
                onOrderListener.onOrderEdited(order);
                break;
            case R.id.cvodwb_cancel_btn:
                onOrderListener.onOrderCancel(order);
                break;
            case R.id.cvodwb_delivered_btn:
                onOrderListener.onOrderServed(order);
                break;
            case R.id.cvodwb_paid_btn:
                onOrderListener.onOrderPaid(order);
                break;
            case R.id.cvodwb_print_btn:
                onOrderListener.onOrderPrint(order);
                break;
        }
    }

    @Override
    public void onOrderItemClick(OrderItem orderItem) {
        onOrderListener.onOrderItemClick(orderItem);
    }

    @Override
    public void onOrderMenuItemClick(OrderMenuItem orderMenuItem) {
        onOrderListener.onOrderMenuItemClick(orderMenuItem);
    }

    /**
     * This only toggles the id in the selection list; the checkbox itself was already flipped by
     * the card.
     */
    @Override
    public void onMergeOrderClick(Order order) {
        selectedOrderToMerge(order);
    }

    private List<Order> getOrderList() {
        // A null list, which setOrderList allows, is treated as empty, so getItemCount returns 0
        // instead of throwing.
        return this.orderList == null ? new ArrayList<Order>() : orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    public void showSelectView(boolean showSelectView) {
        this.showSelectView = showSelectView;
    }

    /**
     * Holds the views of one order card; ButterKnife fills the fields through the generated view
     * binding. Holders are recycled, so fill sets every visibility, enabled state and listener
     * again for each order.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView dateTV;
        RelativeLayout isPaidInfoRL;
        TextView waiterNameTV;
        TextView dataClientTV;
        LinearLayout stateColorViewLL;
        TextView remainingTimeTV;
        TextView codeOrderTV;
        RecyclerView orderItemsRV;
        Button editBTN;
        Button deliveredBTN;
        Button paidBTN;
        Button printBTN;
        Button cancelBTN;
        Button startSplitBTN;
        Button endSplitBTN;
        Button mergeBTN;
        LinearLayout buttonActionsViewLL;
        CheckBox selectViewCheckCB;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void fill(final Order order, String waiterName, int mode, boolean showSelectView, boolean isSelectToMerge, View.OnClickListener clickListener, final OnOrderListener onOrderListener, OnOrderItemListener onOrderItemListener, final OnMergeListener onMergeListener) {
            Context context = itemView.getContext();
            // Splits the order into basket entries for the nested grid; a new grid adapter is
            // built per bind, so any split in progress is lost when the card is rebound.
            List<Basketable> basketableList = MappingBasketables.getSeparatedBasketableList(order);

            String waiterNameLabelText = "Camarero: " + waiterName;
            waiterNameTV.setText(waiterNameLabelText);

            codeOrderTV.setText(order.getCode());

            final BasketCommandsDelegateRecyclerAdapter mAdapter = new BasketCommandsDelegateRecyclerAdapter(order, basketableList, onOrderItemListener);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, BasketCommandsDelegateRecyclerAdapter.NUM_COLUMNS, GridLayoutManager.VERTICAL, false);

            orderItemsRV.setAdapter(mAdapter);
            orderItemsRV.setLayoutManager(gridLayoutManager);

            // Selection mode swaps the action row for the merge controls. Unpaid orders get the
            // merge button and checkbox, and paid orders show the paid banner instead. INVISIBLE
            // keeps the checkbox's space in the layout, while GONE frees it.
            buttonActionsViewLL.setVisibility(showSelectView ? View.GONE : View.VISIBLE);
            mergeBTN.setVisibility(!order.isPaid() && showSelectView ? View.VISIBLE : View.GONE);
            selectViewCheckCB.setVisibility(!order.isPaid() && showSelectView ? View.VISIBLE : View.INVISIBLE);
            selectViewCheckCB.setChecked(isSelectToMerge);
            isPaidInfoRL.setVisibility(order.isPaid() && showSelectView ? View.VISIBLE : View.GONE);

            // Historic cards show the full date and time and hide the edit, cancel, delivered,
            // paid and split buttons. Print is not hidden here.
            if (mode == OrdersActivity.MODE_HISTORIC) {
                dateTV.setText(order.getOrderDateAndTime());
                changeVisibility(View.GONE, editBTN, cancelBTN, deliveredBTN, paidBTN, startSplitBTN);
            } else {
                String orderDate = order.getOrderDateAndMonthNameInGenitiveLocale();
                dateTV.setText(orderDate);
                // Visibility is set back explicitly because this holder may have last shown a
                // historic order.
                editBTN.setVisibility(View.VISIBLE);
                cancelBTN.setVisibility(View.VISIBLE);
            }

            stateColorViewLL.setBackgroundColor(StateIndexColor.colorForOrder(context, order.getState()));
            // Shows the time elapsed since the order date, parsed with the day-month-year,
            // hour-minute-second format.
            String remainingTime = DateUtils.getTimeSinceFromNow(order.getDateString(), DateUtils.FORMAT_DATE_ddMMyyyy_HHmmss);
            remainingTimeTV.setText(remainingTime);

            if (order.hasClientData()) {
                dataClientTV.setVisibility(View.VISIBLE);
                dataClientTV.setText(order.getClientData());
            } else {
                dataClientTV.setVisibility(View.GONE);
            }
            paidBTN.setText(StateText.getPaidTextForState(order.isPaid()));
            paidBTN.setTextColor(ContextCompat.getColor(context, order.isPaid() ? R.color.primary : R.color.White));
            deliveredBTN.setText(StateText.getDeliveredTextForState(order.isDelivered()));

            // Enabled states by order state: a paid order allows only delivered; a delivered but
            // unpaid order allows split and paid; otherwise edit, split, delivered and paid are
            // all enabled. Cancel and print are never disabled here.
            if (order.isPaid()) {
                changeEnabled(false, editBTN, startSplitBTN, paidBTN);
                changeEnabled(true, deliveredBTN);
            } else if (order.isDelivered()) {
                changeEnabled(false, editBTN, deliveredBTN);
                changeEnabled(true, startSplitBTN, paidBTN);
            } else {
                changeEnabled(true, editBTN, startSplitBTN, deliveredBTN, paidBTN);
            }

            // Mode 3 keeps the buttons it hid above.
            if (mode != OrdersActivity.MODE_HISTORIC) {
                changeVisibility(View.VISIBLE, editBTN, cancelBTN, printBTN, deliveredBTN, paidBTN, startSplitBTN);
            }
            endSplitBTN.setVisibility(View.GONE);
            // Whatever the branches above did, the split button shows only outside historic mode
            // and when the IS_FAVOUR_TOUCH_AND_EAT flag is false; end-split always starts hidden.
            startSplitBTN.setVisibility(Constants.IS_FAVOUR_TOUCH_AND_EAT || mode == OrdersActivity.MODE_HISTORIC ? View.GONE : View.VISIBLE);
            waiterNameTV.setVisibility(Constants.IS_FAVOUR_TOUCH_AND_EAT ? View.GONE : View.VISIBLE);

            // Starting a split hides the normal actions, shows end-split, and redraws the grid
            // with split icons so items can be picked.
            startSplitBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeVisibility(View.GONE, editBTN, cancelBTN, printBTN, deliveredBTN, paidBTN, startSplitBTN);
                    endSplitBTN.setVisibility(View.VISIBLE);

                    mAdapter.showSplitIcon(true);
                    mAdapter.notifyDataSetChanged();
                }
            });
            // Ending a split restores the buttons and sends the items picked in the grid to the
            // listener along with the order.
            endSplitBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.showSplitIcon(false);
                    mAdapter.notifyDataSetChanged();

                    changeVisibility(View.VISIBLE, editBTN, cancelBTN, printBTN, deliveredBTN, paidBTN, startSplitBTN);
                    endSplitBTN.setVisibility(View.GONE);

                    onOrderListener.onOrderWasSplitWithItems(order, mAdapter.getBasketableListToSplit());
                }
            });

            // The checkbox is flipped here and the adapter toggles its id list in the same click.
            // Both start from the same state on bind, so they stay in step.
            mergeBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = selectViewCheckCB.isChecked();
                    selectViewCheckCB.setChecked(!isChecked);
                    onMergeListener.onMergeOrderClick(order);
                }
            });

            // All five action buttons share the adapter's click listener, and each is tagged with
            // this order so onClick can recover it.
            editBTN.setOnClickListener(clickListener);
            cancelBTN.setOnClickListener(clickListener);
            printBTN.setOnClickListener(clickListener);
            deliveredBTN.setOnClickListener(clickListener);
            paidBTN.setOnClickListener(clickListener);
            editBTN.setTag(order);
            cancelBTN.setTag(order);
            deliveredBTN.setTag(order);
            printBTN.setTag(order);
            paidBTN.setTag(order);
            itemView.setTag(order);
        }

        /**
         * Applies one visibility to every view given, in order.
         */
        private void changeVisibility(int visibility, View... views) {
            for (View view : views) {
                view.setVisibility(visibility);
            }
        }

        /**
         * Applies one enabled state to every view given, in order.
         */
        private void changeEnabled(boolean enabled, View... views) {
            for (View view : views) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * Compares the unboxed ids one by one; an empty selection returns false.
     */
    private boolean isSelectedToMerge(int orderId) {
        for (int orderIdSelected : ordersIdSelected) {
            if (orderIdSelected == orderId) {
                return true;
            }
        }
        return false;
    }

    private void selectedOrderToMerge(Order order) {
        if (ordersIdSelected.contains(order.getServerId())) {
            // Boxed with Integer.valueOf so List.remove drops the matching id, not the element at
            // that index; for example, id 5 in the list [5, 9] leaves [9].
            ordersIdSelected.remove(Integer.valueOf(order.getServerId()));
        } else {
            ordersIdSelected.add(order.getServerId());
        }
    }

    /**
     * Returns the live list, so later toggles show up in it until initializeOrderIdsList replaces
     * it.
     */
    public List<Integer> getOrdersIdSelected() {
        return ordersIdSelected;
    }

    public boolean isSelectedAnyOrder() {
        return ordersIdSelected.size() != 0;
    }

    /**
     * Starts a fresh empty selection; a list returned earlier by getOrdersIdSelected keeps its old
     * ids. Cards still showing a checked box stay checked until they are rebound.
     */
    public void initializeOrderIdsList() {
        this.ordersIdSelected = new ArrayList<>();
    }
}
