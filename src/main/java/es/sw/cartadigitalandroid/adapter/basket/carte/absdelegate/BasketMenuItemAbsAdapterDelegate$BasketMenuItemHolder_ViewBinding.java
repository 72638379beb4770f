/*
 * Fills the view fields of a basket menu row holder, the menu-item list text included, by looking
 * each one up by id in the row with a type check, and clears them all again on unbind.
 */
package es.sw.cartadigitalandroid.adapter.basket.carte.absdelegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class BasketMenuItemAbsAdapterDelegate$BasketMenuItemHolder_ViewBinding implements Unbinder {
  private BasketMenuItemAbsAdapterDelegate.BasketMenuItemHolder target;

  @UiThread
  public BasketMenuItemAbsAdapterDelegate$BasketMenuItemHolder_ViewBinding(
      BasketMenuItemAbsAdapterDelegate.BasketMenuItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type; the
    // quoted field name only labels that error.
    target.removeOneItemBTN = Utils.findRequiredViewAsType(source, R.id.bmir_minus_item_basket_btn, "field 'removeOneItemBTN'", Button.class);
    target.addOneItemBTN = Utils.findRequiredViewAsType(source, R.id.bmir_plus_item_basket_btn, "field 'addOneItemBTN'", Button.class);
    target.deleteItemBTN = Utils.findRequiredViewAsType(source, R.id.bmir_delete_item_btn, "field 'deleteItemBTN'", Button.class);
    target.imageItemIV = Utils.findRequiredViewAsType(source, R.id.bmir_image_item_iv, "field 'imageItemIV'", ImageView.class);
    target.quantityItemTV = Utils.findRequiredViewAsType(source, R.id.bmir_quantity_item_basket_tv, "field 'quantityItemTV'", TextView.class);
    target.nameItemTV = Utils.findRequiredViewAsType(source, R.id.bmir_name_item_tv, "field 'nameItemTV'", TextView.class);
    target.priceItemTV = Utils.findRequiredViewAsType(source, R.id.bmir_price_item_tv, "field 'priceItemTV'", TextView.class);
    target.menuItemsTV = Utils.findRequiredViewAsType(source, R.id.bmir_menu_items_tv, "field 'menuItemsTV'", TextView.class);
    // The comment field is found under the bmir_comment_tv id and must be an EditText, since the
    // holder declares it as one.
    target.commentET = Utils.findRequiredViewAsType(source, R.id.bmir_comment_tv, "field 'commentET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketMenuItemAbsAdapterDelegate.BasketMenuItemHolder target = this.target;
    // Unbinding twice throws here rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.removeOneItemBTN = null;
    target.addOneItemBTN = null;
    target.deleteItemBTN = null;
    target.imageItemIV = null;
    target.quantityItemTV = null;
    target.nameItemTV = null;
    target.priceItemTV = null;
    target.menuItemsTV = null;
    target.commentET = null;
  }
}
