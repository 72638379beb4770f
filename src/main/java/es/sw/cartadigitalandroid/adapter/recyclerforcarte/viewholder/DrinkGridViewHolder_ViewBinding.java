/*
 * Fills each view field of a DrinkGridViewHolder from an inflated grid card and clears the fields
 * again on unbind. All fifteen lookups use cvp_ ids and run in the constructor. The source layout
 * must hold every one of these ids with a matching view type, or ButterKnife throws an
 * IllegalStateException. unbind can run once per instance; later calls throw.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class DrinkGridViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and that null marks the bindings as cleared.
   */
  private DrinkGridViewHolder target;

  public DrinkGridViewHolder_ViewBinding(DrinkGridViewHolder target, View source) {
    this.target = target;

    // Each lookup writes straight into one of the holder's package-private fields; the quoted
    // string names that field in ButterKnife's error if the view is absent or of another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.cvp_item_title_tv, "field 'titleTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.cvp_price_tv, "field 'priceTV'", TextView.class);
    target.startsPriceTextTV = Utils.findRequiredViewAsType(source, R.id.cvp_price_starts_text_tv, "field 'startsPriceTextTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.cvp_description_tv, "field 'descriptionTV'", TextView.class);
    target.prominentTV = Utils.findRequiredViewAsType(source, R.id.cvp_prominent_tv, "field 'prominentTV'", TextView.class);
    target.spicyTV = Utils.findRequiredViewAsType(source, R.id.cvp_spicy_tv, "field 'spicyTV'", TextView.class);
    target.vegetarianTV = Utils.findRequiredViewAsType(source, R.id.cvp_vegetarian_tv, "field 'vegetarianTV'", TextView.class);
    target.drinkIV = Utils.findRequiredViewAsType(source, R.id.cvp_item_iv, "field 'drinkIV'", ImageView.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.cvp_circle_logo_iv, "field 'logoIV'", ImageView.class);
    // The allergen button and list are bound here even though the grid holder only ever hides
    // them.
    target.overAllergenBTN = Utils.findRequiredViewAsType(source, R.id.cvp_over_allergen_btn, "field 'overAllergenBTN'", Button.class);
    target.allergenRV = Utils.findRequiredViewAsType(source, R.id.cvp_allergen_rv, "field 'allergenRV'", RecyclerView.class);
    target.addBTN = Utils.findRequiredViewAsType(source, R.id.cvp_add_btn, "field 'addBTN'", Button.class);
    target.priceViewLL = Utils.findRequiredViewAsType(source, R.id.cvp_price_view_ll, "field 'priceViewLL'", LinearLayout.class);
    target.selectionMenuViewRL = Utils.findRequiredViewAsType(source, R.id.cvp_selection_view_rl, "field 'selectionMenuViewRL'", RelativeLayout.class);
    target.selectionCheckMenuTV = Utils.findRequiredViewAsType(source, R.id.cvp_menu_check_tv, "field 'selectionCheckMenuTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkGridViewHolder target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance reads as unbound from this point on.
    this.target = null;

    // After this the holder's view fields are all null, so any fill method called later would
    // throw NullPointerException.
    target.titleTV = null;
    target.priceTV = null;
    target.startsPriceTextTV = null;
    target.descriptionTV = null;
    target.prominentTV = null;
    target.spicyTV = null;
    target.vegetarianTV = null;
    target.drinkIV = null;
    target.logoIV = null;
    target.overAllergenBTN = null;
    target.allergenRV = null;
    target.addBTN = null;
    target.priceViewLL = null;
    target.selectionMenuViewRL = null;
    target.selectionCheckMenuTV = null;
  }
}
