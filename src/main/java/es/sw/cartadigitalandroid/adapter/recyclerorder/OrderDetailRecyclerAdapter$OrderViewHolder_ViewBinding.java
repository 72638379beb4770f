/*
 * Connects each view field of an order card holder to its child view in the inflated card, and
 * clears those fields again. The constructor looks up every id in the source view and casts it to
 * the field's type. unbind detaches the holder and nulls the same fields, so it can run only once
 * per binding.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class OrderDetailRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind
	 * call is detected.
	 */
	private OrderDetailRecyclerAdapter.OrderViewHolder target;

	public OrderDetailRecyclerAdapter$OrderViewHolder_ViewBinding(OrderDetailRecyclerAdapter.OrderViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the card layout or its view has another
		// type, with the quoted field name in the message. The layout must therefore contain all
		// fourteen ids.
		target.dateTV = Utils.findRequiredViewAsType(source, R.id.cvos_date_tv, "field 'dateTV'", TextView.class);
		target.dataClientTV = Utils.findRequiredViewAsType(source, R.id.cvos_client_data_tv, "field 'dataClientTV'", TextView.class);
		target.tableTV = Utils.findRequiredViewAsType(source, R.id.cvos_table_tv, "field 'tableTV'", TextView.class);
		target.stateTV = Utils.findRequiredViewAsType(source, R.id.cvos_state_tv, "field 'stateTV'", TextView.class);
		target.waiterTV = Utils.findRequiredViewAsType(source, R.id.cvos_waiter_tv, "field 'waiterTV'", TextView.class);
		target.codeOrderTV = Utils.findRequiredViewAsType(source, R.id.cvos_num_ref_order_tv, "field 'codeOrderTV'", TextView.class);
		target.orderItemListTV = Utils.findRequiredViewAsType(source, R.id.cvos_order_item_list_tv, "field 'orderItemListTV'", TextView.class);
		target.stateColorIV = Utils.findRequiredViewAsType(source, R.id.cvos_order_iv, "field 'stateColorIV'", ImageView.class);
		target.orderTypeIV = Utils.findRequiredViewAsType(source, R.id.cvos_order_type_iv, "field 'orderTypeIV'", ImageView.class);
		target.orderTypeAppIV = Utils.findRequiredViewAsType(source, R.id.cvos_order_type_app_iv, "field 'orderTypeAppIV'", ImageView.class);
		target.editBTN = Utils.findRequiredViewAsType(source, R.id.cvos_edit_btn, "field 'editBTN'", Button.class);
		target.stateBTN = Utils.findRequiredViewAsType(source, R.id.cvos_state_btn, "field 'stateBTN'", Button.class);
		target.printBTN = Utils.findRequiredViewAsType(source, R.id.cvos_print_btn, "field 'printBTN'", Button.class);
		target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cvos_cancel_btn, "field 'cancelBTN'", Button.class);
	}

	@Override
	public void unbind() {
		OrderDetailRecyclerAdapter.OrderViewHolder target = this.target;
		// A second call finds target already null and throws instead of silently succeeding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped first to mark the binding as used; the resets below work
		// through the local copy.
		this.target = null;

		target.dateTV = null;
		target.dataClientTV = null;
		target.tableTV = null;
		target.stateTV = null;
		target.waiterTV = null;
		target.codeOrderTV = null;
		target.orderItemListTV = null;
		target.stateColorIV = null;
		target.orderTypeIV = null;
		target.orderTypeAppIV = null;
		target.editBTN = null;
		target.stateBTN = null;
		target.printBTN = null;
		target.cancelBTN = null;
	}
}
