/*
 * Copies view references out of an inflated order card into the fields of an OrderViewHolder, and
 * clears them again on unbind. The constructor looks up each view by resource id under source and
 * casts it to the field's type. unbind nulls the same fields so the holder no longer keeps the
 * card's views. The constructor runs once and unbind may follow at most once.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

/**
 * Implements Unbinder, so ButterKnife.bind, called from the holder's constructor, can hand this
 * object back for a later unbind.
 */
public class OrderDetailWithBasketsRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private OrderDetailWithBasketsRecyclerAdapter.OrderViewHolder target;

    @UiThread
    public OrderDetailWithBasketsRecyclerAdapter$OrderViewHolder_ViewBinding(OrderDetailWithBasketsRecyclerAdapter.OrderViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing under source or the view is not of the
        // given class, findRequiredViewAsType throws, and the quoted field name goes into the
        // message to show which field failed.
        target.isPaidInfoRL = Utils.findRequiredViewAsType(source, R.id.cvodwb_is_paid_info_rl, "field 'isPaidInfoRL'", RelativeLayout.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.cvodwb_date_tv, "field 'dateTV'", TextView.class);
        target.waiterNameTV = Utils.findRequiredViewAsType(source, R.id.cvodwb_waiter_name_tv, "field 'waiterNameTV'", TextView.class);
        target.dataClientTV = Utils.findRequiredViewAsType(source, R.id.cvodwb_client_data_tv, "field 'dataClientTV'", TextView.class);
        target.stateColorViewLL = Utils.findRequiredViewAsType(source, R.id.cvodwb_time_ll, "field 'stateColorViewLL'", LinearLayout.class);
        target.remainingTimeTV = Utils.findRequiredViewAsType(source, R.id.cvodwb_remaining_time_tv, "field 'remainingTimeTV'", TextView.class);
        target.codeOrderTV = Utils.findRequiredViewAsType(source, R.id.cvodwb_num_ref_order_tv, "field 'codeOrderTV'", TextView.class);
        // This is the nested grid of basket items; the holder gives it a new adapter and layout
        // manager on each fill.
        target.orderItemsRV = Utils.findRequiredViewAsType(source, R.id.cvodwb_basket_rv, "field 'orderItemsRV'", RecyclerView.class);
        target.editBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_edit_btn, "field 'editBTN'", Button.class);
        target.deliveredBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_delivered_btn, "field 'deliveredBTN'", Button.class);
        target.paidBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_paid_btn, "field 'paidBTN'", Button.class);
        target.printBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_print_btn, "field 'printBTN'", Button.class);
        target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_cancel_btn, "field 'cancelBTN'", Button.class);
        target.startSplitBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_start_split_order_btn, "field 'startSplitBTN'", Button.class);
        target.endSplitBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_end_split_order_btn, "field 'endSplitBTN'", Button.class);
        target.mergeBTN = Utils.findRequiredViewAsType(source, R.id.cvodwb_select_merge_order_btn, "field 'mergeBTN'", Button.class);
        target.buttonActionsViewLL = Utils.findRequiredViewAsType(source, R.id.cvodwb_actions_ll, "field 'buttonActionsViewLL'", LinearLayout.class);
        target.selectViewCheckCB = Utils.findRequiredViewAsType(source, R.id.cvodwb_merge_check_cb, "field 'selectViewCheckCB'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailWithBasketsRecyclerAdapter.OrderViewHolder target = this.target;
        // A second call fails at once instead of quietly nulling a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding also drops its own reference to the holder.
        this.target = null;

        // The fields nulled here are the ones set in the constructor, so a field added there must
        // be added here too.
        target.isPaidInfoRL = null;
        target.dateTV = null;
        target.waiterNameTV = null;
        target.dataClientTV = null;
        target.stateColorViewLL = null;
        target.remainingTimeTV = null;
        target.codeOrderTV = null;
        target.orderItemsRV = null;
        target.editBTN = null;
        target.deliveredBTN = null;
        target.paidBTN = null;
        target.printBTN = null;
        target.cancelBTN = null;
        target.startSplitBTN = null;
        target.endSplitBTN = null;
        target.mergeBTN = null;
        target.buttonActionsViewLL = null;
        target.selectViewCheckCB = null;
    }
}
