/*
 * Fills each view field of a DrinkListViewHolder from an inflated list row and clears the fields
 * again on unbind. All thirteen lookups use clvp_ ids and run in the constructor. The row layout
 * must contain every one of these ids with a matching view type, or ButterKnife throws an
 * IllegalStateException. Most of these ids are the same ones the dish list binding looks up.
 * unbind works once per instance.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class DrinkListViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind and is used to reject a second unbind.
   */
  private DrinkListViewHolder target;

  public DrinkListViewHolder_ViewBinding(DrinkListViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in ButterKnife's error message for a missing or mistyped
    // view.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.clvp_name_product_tv, "field 'titleTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.clvp_description_tv, "field 'descriptionTV'", TextView.class);
    target.prominentTV = Utils.findRequiredViewAsType(source, R.id.clvp_prominent_tv, "field 'prominentTV'", TextView.class);
    target.spicyTV = Utils.findRequiredViewAsType(source, R.id.clvp_spicy_tv, "field 'spicyTV'", TextView.class);
    target.vegetarianTV = Utils.findRequiredViewAsType(source, R.id.clvp_vegetarian_tv, "field 'vegetarianTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.clvp_price_tv, "field 'priceTV'", TextView.class);
    target.startsPriceTextTV = Utils.findRequiredViewAsType(source, R.id.clvp_price_starts_text_tv, "field 'startsPriceTextTV'", TextView.class);
    target.drinkIV = Utils.findRequiredViewAsType(source, R.id.clvp_product_iv, "field 'drinkIV'", ImageView.class);
    // The dish list binding does not look up clvp_extras_ll, but a row layout bound here must
    // include it.
    target.extrasViewLL = Utils.findRequiredViewAsType(source, R.id.clvp_extras_ll, "field 'extrasViewLL'", LinearLayout.class);
    target.showDrinkRL = Utils.findRequiredViewAsType(source, R.id.clvp_show_product_rl, "field 'showDrinkRL'", RelativeLayout.class);
    target.addBTN = Utils.findRequiredViewAsType(source, R.id.clvp_add_btn, "field 'addBTN'", Button.class);
    target.selectionMenuViewRL = Utils.findRequiredViewAsType(source, R.id.clvp_selection_view_rl, "field 'selectionMenuViewRL'", RelativeLayout.class);
    target.selectionCheckMenuTV = Utils.findRequiredViewAsType(source, R.id.clvp_menu_check_tv, "field 'selectionCheckMenuTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks the instance as unbound.
    this.target = null;

    // Once the fields are nulled, calling a fill method on this holder would throw
    // NullPointerException.
    target.titleTV = null;
    target.descriptionTV = null;
    target.prominentTV = null;
    target.spicyTV = null;
    target.vegetarianTV = null;
    target.priceTV = null;
    target.startsPriceTextTV = null;
    target.drinkIV = null;
    target.extrasViewLL = null;
    target.showDrinkRL = null;
    target.addBTN = null;
    target.selectionMenuViewRL = null;
    target.selectionCheckMenuTV = null;
  }
}
