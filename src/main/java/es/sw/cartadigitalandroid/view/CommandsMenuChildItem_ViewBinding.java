/*
 * Assigns CommandsMenuChildItem's single text field from the child with the matching id, and nulls
 * it on unbind. The lookup throws, naming the field, if that view is missing or is not a TextView.
 */
package es.sw.cartadigitalandroid.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class CommandsMenuChildItem_ViewBinding implements Unbinder {
  private CommandsMenuChildItem target;

  @UiThread
  public CommandsMenuChildItem_ViewBinding(CommandsMenuChildItem target) {
    // Searches within the item itself.
    this(target, target);
  }

  @UiThread
  public CommandsMenuChildItem_ViewBinding(CommandsMenuChildItem target, View source) {
    this.target = target;

    target.menuSubItemTV = Utils.findRequiredViewAsType(source, R.id.bcmisr_menu_sub_item_tv, "field 'menuSubItemTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandsMenuChildItem target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuSubItemTV = null;
  }
}
