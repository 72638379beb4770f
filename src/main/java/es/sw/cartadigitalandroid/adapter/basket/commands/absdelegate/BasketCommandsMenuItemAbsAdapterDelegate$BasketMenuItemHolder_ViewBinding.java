/*
 * Binds the menu row holder's priority label, split checkbox, name label and the layout that holds
 * its sub-item rows to their views by resource id, and clears all four on unbind.
 */
package es.sw.cartadigitalandroid.adapter.basket.commands.absdelegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class BasketCommandsMenuItemAbsAdapterDelegate$BasketMenuItemHolder_ViewBinding implements Unbinder {
  private BasketCommandsMenuItemAbsAdapterDelegate.BasketMenuItemHolder target;

  @UiThread
  public BasketCommandsMenuItemAbsAdapterDelegate$BasketMenuItemHolder_ViewBinding(
      BasketCommandsMenuItemAbsAdapterDelegate.BasketMenuItemHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in its
    // message, so the menu row layout must carry all four.
    target.kitchenPriorityTV = Utils.findRequiredViewAsType(source, R.id.bmcir_kitchen_priority_tv, "field 'kitchenPriorityTV'", TextView.class);
    target.splitCheckCB = Utils.findRequiredViewAsType(source, R.id.bmcir_split_check_cb, "field 'splitCheckCB'", CheckBox.class);
    target.nameItemTV = Utils.findRequiredViewAsType(source, R.id.bmcir_name_item_tv, "field 'nameItemTV'", TextView.class);
    target.contentMenuSubItemsLL = Utils.findRequiredViewAsType(source, R.id.bmcir_menu_sub_item_ll, "field 'contentMenuSubItemsLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketCommandsMenuItemAbsAdapterDelegate.BasketMenuItemHolder target = this.target;
    // The holder reference is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kitchenPriorityTV = null;
    target.splitCheckCB = null;
    target.nameItemTV = null;
    target.contentMenuSubItemsLL = null;
  }
}
