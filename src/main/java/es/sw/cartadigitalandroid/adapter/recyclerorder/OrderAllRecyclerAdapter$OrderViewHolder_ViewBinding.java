/*
 * Binds the nine view fields of an order card holder to the views of an inflated card layout, and
 * clears them again. The constructor looks up each id under source and assigns the result to the
 * matching field of the holder. ButterKnife's required lookup fails at once if an id is missing or
 * the view has another type, so a layout change shows up as soon as the first card is bound.
 * unbind resets the fields and may be called only once.
 */
package es.sw.cartadigitalandroid.adapter.recyclerorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class OrderAllRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAllRecyclerAdapter.OrderViewHolder target;

  public OrderAllRecyclerAdapter$OrderViewHolder_ViewBinding(OrderAllRecyclerAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.dateTV = Utils.findRequiredViewAsType(source, R.id.cvo_date_tv, "field 'dateTV'", TextView.class);
    target.tableTV = Utils.findRequiredViewAsType(source, R.id.cvo_table_tv, "field 'tableTV'", TextView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.cvo_state_tv, "field 'stateTV'", TextView.class);
    target.numRefOrderTV = Utils.findRequiredViewAsType(source, R.id.cvo_num_ref_order_tv, "field 'numRefOrderTV'", TextView.class);
    target.numOfOrdersTV = Utils.findRequiredViewAsType(source, R.id.cvo_order_num_tv, "field 'numOfOrdersTV'", TextView.class);
    target.orderTextTV = Utils.findRequiredViewAsType(source, R.id.cvo_order_text_tv, "field 'orderTextTV'", TextView.class);
    target.orderTypeAppIV = Utils.findRequiredViewAsType(source, R.id.cvo_order_type_app_iv, "field 'orderTypeAppIV'", ImageView.class);
    target.orderTypeIV = Utils.findRequiredViewAsType(source, R.id.cvo_order_type_iv, "field 'orderTypeIV'", ImageView.class);
    target.bellOrderIV = Utils.findRequiredViewAsType(source, R.id.cvo_bell_iv, "field 'bellOrderIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderAllRecyclerAdapter.OrderViewHolder target = this.target;
    // A second unbind throws, because the first call already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before resetting the fields, so from this point it counts
    // as used even if a later step throws.
    this.target = null;

    // Every field set in the constructor is reset here; a field added there must also be reset
    // here, or the holder keeps a stale view.
    target.dateTV = null;
    target.tableTV = null;
    target.stateTV = null;
    target.numRefOrderTV = null;
    target.numOfOrdersTV = null;
    target.orderTextTV = null;
    target.orderTypeAppIV = null;
    target.orderTypeIV = null;
    target.bellOrderIV = null;
  }
}
