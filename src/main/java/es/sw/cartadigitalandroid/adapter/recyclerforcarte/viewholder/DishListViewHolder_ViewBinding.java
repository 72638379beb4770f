/*
 * Looks up each view a DishListViewHolder needs inside an item view, writes it into the holder's
 * fields, and clears those fields again on unbind. The constructor does every lookup at once. The
 * source layout must therefore contain each listed clvp_ id with a matching view type, or
 * ButterKnife throws an IllegalStateException during construction. The constructor and unbind work
 * as a pair: unbind succeeds once per instance and throws on any later call.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class DishListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DishListViewHolder target;

  public DishListViewHolder_ViewBinding(DishListViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in ButterKnife's error message, when the id is missing or
    // the view cannot be cast to the requested class.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.clvp_name_product_tv, "field 'titleTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.clvp_description_tv, "field 'descriptionTV'", TextView.class);
    target.withoutAllergenTV = Utils.findRequiredViewAsType(source, R.id.clvp_without_allergen_tv, "field 'withoutAllergenTV'", TextView.class);
    target.prominentTV = Utils.findRequiredViewAsType(source, R.id.clvp_prominent_tv, "field 'prominentTV'", TextView.class);
    target.spicyTV = Utils.findRequiredViewAsType(source, R.id.clvp_spicy_tv, "field 'spicyTV'", TextView.class);
    target.vegetarianTV = Utils.findRequiredViewAsType(source, R.id.clvp_vegetarian_tv, "field 'vegetarianTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.clvp_price_tv, "field 'priceTV'", TextView.class);
    target.startsPriceTextTV = Utils.findRequiredViewAsType(source, R.id.clvp_price_starts_text_tv, "field 'startsPriceTextTV'", TextView.class);
    target.dishIV = Utils.findRequiredViewAsType(source, R.id.clvp_product_iv, "field 'dishIV'", ImageView.class);
    target.allergenRV = Utils.findRequiredViewAsType(source, R.id.clvp_allergen_rv, "field 'allergenRV'", RecyclerView.class);
    target.showDishRL = Utils.findRequiredViewAsType(source, R.id.clvp_show_product_rl, "field 'showDishRL'", RelativeLayout.class);
    target.addBTN = Utils.findRequiredViewAsType(source, R.id.clvp_add_btn, "field 'addBTN'", Button.class);
    target.selectionMenuViewRL = Utils.findRequiredViewAsType(source, R.id.clvp_selection_view_rl, "field 'selectionMenuViewRL'", RelativeLayout.class);
    target.selectionCheckMenuTV = Utils.findRequiredViewAsType(source, R.id.clvp_menu_check_tv, "field 'selectionCheckMenuTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishListViewHolder target = this.target;
    // A repeated unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views, so any fill code run
    // on this holder afterwards would hit null views.
    target.titleTV = null;
    target.descriptionTV = null;
    target.withoutAllergenTV = null;
    target.prominentTV = null;
    target.spicyTV = null;
    target.vegetarianTV = null;
    target.priceTV = null;
    target.startsPriceTextTV = null;
    target.dishIV = null;
    target.allergenRV = null;
    target.showDishRL = null;
    target.addBTN = null;
    target.selectionMenuViewRL = null;
    target.selectionCheckMenuTV = null;
  }
}
