/*
 * Fills the view fields of a basket item row holder by looking each one up by id in the row view
 * and checking its type, and clears them all again on unbind. ButterKnife.bind in the holder's
 * constructor is what creates this binding.
 */
package es.sw.cartadigitalandroid.adapter.basket.carte.absdelegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class BasketItemAbsAdapterDelegate$BasketItemHolder_ViewBinding implements Unbinder {
  private BasketItemAbsAdapterDelegate.BasketItemHolder target;

  @UiThread
  public BasketItemAbsAdapterDelegate$BasketItemHolder_ViewBinding(
      BasketItemAbsAdapterDelegate.BasketItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name only labels that error, so a layout change fails at bind time rather than
    // later through a null field.
    target.removeOneItemBTN = Utils.findRequiredViewAsType(source, R.id.bir_minus_item_basket_btn, "field 'removeOneItemBTN'", Button.class);
    target.addOneItemBTN = Utils.findRequiredViewAsType(source, R.id.bir_plus_item_basket_btn, "field 'addOneItemBTN'", Button.class);
    target.deleteItemBTN = Utils.findRequiredViewAsType(source, R.id.bir_delete_item_btn, "field 'deleteItemBTN'", Button.class);
    target.imageItemIV = Utils.findRequiredViewAsType(source, R.id.bir_image_item_iv, "field 'imageItemIV'", ImageView.class);
    target.quantityItemTV = Utils.findRequiredViewAsType(source, R.id.bir_quantity_item_basket_tv, "field 'quantityItemTV'", TextView.class);
    target.nameItemTV = Utils.findRequiredViewAsType(source, R.id.bir_name_item_tv, "field 'nameItemTV'", TextView.class);
    target.priceItemTV = Utils.findRequiredViewAsType(source, R.id.bir_price_item_tv, "field 'priceItemTV'", TextView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.bir_comment_et, "field 'commentET'", EditText.class);
    target.orderSP = Utils.findRequiredViewAsType(source, R.id.bir_order_sp, "field 'orderSP'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketItemAbsAdapterDelegate.BasketItemHolder target = this.target;
    // A second unbind on the same binding fails here instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above sees null on any later call.
    this.target = null;

    target.removeOneItemBTN = null;
    target.addOneItemBTN = null;
    target.deleteItemBTN = null;
    target.imageItemIV = null;
    target.quantityItemTV = null;
    target.nameItemTV = null;
    target.priceItemTV = null;
    target.commentET = null;
    target.orderSP = null;
  }
}
