/*
 * Shows a list of orders as cards, each with its code, date, state badge, client data, origin
 * icons and action buttons. The adapter keeps the list, a display mode, the restaurant and one
 * table name taken from the first order, and passes them to the holder's fill on every bind. fill
 * renders the order's items through a Ticket layout and tags each button and the card with the
 * order. The adapter is also the click listener: it reads the tag back and forwards edit, cancel,
 * print or state change to the OnItemClickListener, chosen by button id.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.color.StateIndexColor;
import es.sw.cartadigitalandroid.domain.mapper.MappingBasketables;
import es.sw.cartadigitalandroid.domain.text.StateText;
import es.sw.cartadigitalandroid.domain.text.Ticket;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.orders.OrdersActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailRecyclerAdapter
	extends RecyclerView.Adapter<OrderDetailRecyclerAdapter.OrderViewHolder>
	implements View.OnClickListener {
	
	/**
	 * Compared with OrdersActivity.MODE_HISTORIC in fill; any other value shows the labelled short
	 * date and the edit and cancel buttons.
	 */
	private int                mode;
	private OnItemClickListener onItemClickListener;
	private Restaurant         restaurant;
	/**
	 * Resolved once from the first order's table id and shown on every card, whichever table the
	 * other orders carry.
	 */
	private String             tableName;
	private List<Order>        orderList;
	
	/**
	 * orders must not be empty, because orders.get(0) throws on an empty list. The restaurant and
	 * table name are read here only, so a later setOrderList keeps the original table name.
	 */
	public OrderDetailRecyclerAdapter(List<Order> orders, int mode, OnItemClickListener onPrintListener) {
		this.mode = mode;
		this.tableName = MemoryProvider.getInstance()
			.getTableNameWith(orders.get(0).getTableId());
		this.orderList = orders;
		this.onItemClickListener = onPrintListener;
		restaurant = MemoryProvider.getInstance().getRestaurant();
	}
	
	@Override
	public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View       orderView = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.card_view_order_detail, parent, false);
		// The whole card reports clicks to the adapter as well, but onClick dispatches only on the
		// four button ids.
		orderView.setOnClickListener(this);
		return new OrderViewHolder(orderView);
	}
	
	@Override
	public void onBindViewHolder(OrderViewHolder holder, int position) {
		// The position indexes the list from getOrderList, which never returns null.
		Order order = getOrderList().get(position);
		holder.fill(restaurant, tableName, order, mode, this, onItemClickListener);
	}
	
	@Override
	public int getItemCount() {
		return getOrderList().size();
	}
	
	/**
	 * The order comes from the tag that fill set on the view. With no listener the click is
	 * dropped, and ids outside the four buttons fall through the switch with no effect.
	 */
	@Override
	public void onClick(View view) {
		Order clickedOrder = (Order) view.getTag();
		if (onItemClickListener != null) {
			switch (view.getId()) {
				case R.id.cvos_edit_btn:
					onItemClickListener.onOrderEdited(clickedOrder);
					break;
				case R.id.cvos_cancel_btn:
					onItemClickListener.onOrderCancel(clickedOrder);
					break;
				case R.id.cvos_print_btn:
					onItemClickListener.onOrderPrint(clickedOrder);
					break;
				case R.id.cvos_state_btn:
					onItemClickListener.onOrderChangeState(clickedOrder);
					break;
			}
		}
	}
	
	public List<Order> getOrderList() {
		// A null list reads as empty, so getItemCount returns 0 instead of throwing; the fresh
		// list is not stored.
		return orderList == null ? new ArrayList<Order>() : orderList;
	}
	
	/**
	 * The RecyclerView is not notified here; the caller must notify it after replacing the list.
	 */
	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}
	
	/**
	 * Receives the four card actions, each with the order tagged on the pressed button.
	 */
	public interface OnItemClickListener {
		
		void onOrderCancel(Order o);
		
		void onOrderEdited(Order o);
		
		void onOrderPrint(Order o);
		
		void onOrderChangeState(Order o);
		
	}
	
	public static class OrderViewHolder extends RecyclerView.ViewHolder {
		
		TextView  dateTV;
		TextView  dataClientTV;
		TextView  tableTV;
		TextView  stateTV;
		TextView  waiterTV;
		TextView  codeOrderTV;
		TextView  orderItemListTV;
		ImageView stateColorIV;
		ImageView orderTypeIV;
		ImageView orderTypeAppIV;
		Button      editBTN;
		Button      stateBTN;
		Button      printBTN;
		Button      cancelBTN;
		
		public OrderViewHolder(View itemView) {
			super(itemView);
			// Fills the fields through the ViewBinding class, which throws if any of the fourteen
			// views is missing from the layout.
			ButterKnife.bind(this, itemView);
		}
		
		public void fill(Restaurant restaurant, String tableName, Order order, int mode,
						 View.OnClickListener onClickListener, OnItemClickListener onPrintListener) {
			
			Context context = itemView.getContext();
			String                 basketList;
			Ticket                 formattedTicket;
			List<Basketable>       basketableList;
			GradientDrawable       bgStateTV;
			
			// The order is turned into Basketable items and laid out by a Ticket at the CHAR_48
			// width; the empty strings fill ticket fields that the cell text does not need.
			basketableList = MappingBasketables.getBasketableList(order);
			formattedTicket = new Ticket(Ticket.CHAR_48, order.getCode()
				, restaurant.getName(), "", "", "", "", "",
				basketableList);
			basketList = formattedTicket.getFormattedToCellOrder();
			
			codeOrderTV.setText(order.getCode());
			// The table name goes into waiterTV here, and into tableTV below for some order types.
			waiterTV.setText(tableName);
			orderItemListTV.setText(basketList);
			/**Mode 3 shows the full date and hides the edit, cancel and state buttons*/
			if (mode == OrdersActivity.MODE_HISTORIC) {
				dateTV.setText(order.getOrderDateAndTime());
				editBTN.setVisibility(View.GONE);
				cancelBTN.setVisibility(View.GONE);
				stateBTN.setVisibility(View.GONE);
			} else {
				String dateTitleFormatted = context
					.getResources()
					.getString(R.string.order_make_time) + " " + order.getOrderDateAndMonthNameInGenitiveLocale();
				dateTV.setText(dateTitleFormatted);
				editBTN.setVisibility(View.VISIBLE);
				cancelBTN.setVisibility(View.VISIBLE);
			}
			
			if (order.hasState()) {
				// mutate gives this card its own drawable, so the colour change does not spread to
				// other badges sharing the same resource. The cast requires the badge background
				// to be a GradientDrawable.
				bgStateTV = (GradientDrawable) stateTV.getBackground().mutate();
				bgStateTV.setColor(
					StateIndexColor.colorForOrder(context, order.getState())
				);
				stateTV.setVisibility(View.VISIBLE);
				stateTV.setBackgroundDrawable(bgStateTV);
				stateTV.setText(StateText.getLocaleStateForText(order.getState()));
			} else {
				// INVISIBLE keeps the badge's space so the row does not shift; the client data
				// below uses GONE and collapses instead.
				stateTV.setVisibility(View.INVISIBLE);
			}
			if (order.hasClientData()) {
				dataClientTV.setVisibility(View.VISIBLE);
				dataClientTV.setText(order.getClientData());
			} else {
				dataClientTV.setVisibility(View.GONE);
			}
			/**Check origin of the order
			 * and set the type icons and table name accordingly*/
			if (order.isCarteOrderType()) {
				// Table orders show the table icon and table name. App orders show the mobile icon
				// plus a second icon for the app sub-type.
				tableTV.setVisibility(View.VISIBLE);
				tableTV.setText(tableName);
				orderTypeIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_table));
				orderTypeAppIV.setVisibility(View.GONE);
			} else {
				orderTypeIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mobile));
				orderTypeAppIV.setVisibility(View.VISIBLE);
				// The table name is hidden by default for app orders; only local app orders show
				// it again.
				tableTV.setVisibility(View.GONE);
				if (order.isAppLocalOrder()) {
					tableTV.setVisibility(View.VISIBLE);
					tableTV.setText(tableName);
					orderTypeAppIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_app_local));
				} else if (order.isAppLocalTakeAway()) {
					/**Take away time (time to pick order)*/
					String dateTitleFormatted = context
						.getResources()
						.getString(R.string.order_pick_time) + " " + order.getOrderDateAndMonthNameInGenitiveLocale();
					// Overwrites the date text set earlier with the pick-up label.
					dateTV.setText(dateTitleFormatted);
					orderTypeAppIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_app_take_away));
				} else if (order.isAppSendOrderToHome()) {
					orderTypeAppIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_app_send_home));
				} else {
					// An app order of none of the three sub-types shows only the mobile icon.
					orderTypeAppIV.setVisibility(View.GONE);
				}
			}
			
			editBTN.setOnClickListener(onClickListener);
			cancelBTN.setOnClickListener(onClickListener);
			printBTN.setOnClickListener(onClickListener);
			stateBTN.setOnClickListener(onClickListener);
			
			// onClick casts these tags back to Order. Setting them on every bind keeps a recycled
			// card from acting on the order it showed before.
			editBTN.setTag(order);
			stateBTN.setTag(order);
			cancelBTN.setTag(order);
			printBTN.setTag(order);
			itemView.setTag(order);
		}
	}
}
