/*
 * Binds the twelve view fields of a table card holder, a card, image views, text views, three row
 * layouts and a bell button, to the views of the inflated table card layout. Each field is
 * assigned from a required lookup under source, which fails at once if the id is missing or its
 * view has another type. unbind nulls the same twelve fields so the holder no longer refers to the
 * layout. unbind can succeed only once.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class OrderCarteRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderCarteRecyclerAdapter.OrderViewHolder target;

  public OrderCarteRecyclerAdapter$OrderViewHolder_ViewBinding(OrderCarteRecyclerAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.orderCV = Utils.findRequiredViewAsType(source, R.id.cvot_order_cv, "field 'orderCV'", CardView.class);
    target.paidIV = Utils.findRequiredViewAsType(source, R.id.cvot_paid_iv, "field 'paidIV'", ImageView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.cvot_date_tv, "field 'dateTV'", TextView.class);
    target.tableTV = Utils.findRequiredViewAsType(source, R.id.cvot_table_tv, "field 'tableTV'", TextView.class);
    target.referenceOrderTV = Utils.findRequiredViewAsType(source, R.id.cvot_num_ref_order_tv, "field 'referenceOrderTV'", TextView.class);
    target.numOfOrdersTV = Utils.findRequiredViewAsType(source, R.id.cvot_order_num_tv, "field 'numOfOrdersTV'", TextView.class);
    target.numDinnersTV = Utils.findRequiredViewAsType(source, R.id.cvot_num_dinners_tv, "field 'numDinnersTV'", TextView.class);
    // Here the field stateColorIV pairs with the view id cvot_order_iv, so renaming either side
    // means updating this line.
    target.stateColorIV = Utils.findRequiredViewAsType(source, R.id.cvot_order_iv, "field 'stateColorIV'", ImageView.class);
    target.dateViewLL = Utils.findRequiredViewAsType(source, R.id.cvot_date_ll, "field 'dateViewLL'", LinearLayout.class);
    target.ordersViewLL = Utils.findRequiredViewAsType(source, R.id.cvot_orders_ll, "field 'ordersViewLL'", LinearLayout.class);
    target.dinnersViewLL = Utils.findRequiredViewAsType(source, R.id.cvot_dinners_ll, "field 'dinnersViewLL'", LinearLayout.class);
    target.bellIBTN = Utils.findRequiredViewAsType(source, R.id.cvot_bell_ibtn, "field 'bellIBTN'", ImageButton.class);
  }

  @Override
  public void unbind() {
    OrderCarteRecyclerAdapter.OrderViewHolder target = this.target;
    // A repeated unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder counts as used even if a later
    // step fails.
    this.target = null;

    // This list must match the assignments in the constructor one for one, or a view stays
    // referenced after unbind.
    target.orderCV = null;
    target.paidIV = null;
    target.dateTV = null;
    target.tableTV = null;
    target.referenceOrderTV = null;
    target.numOfOrdersTV = null;
    target.numDinnersTV = null;
    target.stateColorIV = null;
    target.dateViewLL = null;
    target.ordersViewLL = null;
    target.dinnersViewLL = null;
    target.bellIBTN = null;
  }
}
