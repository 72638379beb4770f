/*
 * Binds the dish and drink row holder's priority label, split checkbox and name label to their
 * views by resource id, and clears them again on unbind.
 */
package es.sw.cartadigitalandroid.adapter.basket.commands.absdelegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class BasketCommandsItemAbsAdapterDelegate$BasketItemHolder_ViewBinding implements Unbinder {
  private BasketCommandsItemAbsAdapterDelegate.BasketItemHolder target;

  @UiThread
  public BasketCommandsItemAbsAdapterDelegate$BasketItemHolder_ViewBinding(
      BasketCommandsItemAbsAdapterDelegate.BasketItemHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the inflated row lacks that id or the view there is
    // of another type.
    target.kitchenPriorityTV = Utils.findRequiredViewAsType(source, R.id.bcir_kitchen_priority_tv, "field 'kitchenPriorityTV'", TextView.class);
    target.splitCheckCB = Utils.findRequiredViewAsType(source, R.id.bcir_split_check_cb, "field 'splitCheckCB'", CheckBox.class);
    target.nameItemTV = Utils.findRequiredViewAsType(source, R.id.bcir_name_item_tv, "field 'nameItemTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketCommandsItemAbsAdapterDelegate.BasketItemHolder target = this.target;
    // The holder reference is dropped on the first unbind, so a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kitchenPriorityTV = null;
    target.splitCheckCB = null;
    target.nameItemTV = null;
  }
}
