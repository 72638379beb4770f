/*
 * Links DishGridViewHolder's view fields to the views in an item layout, and clears them again.
 * ButterKnife.bind in the holder's constructor looks up this class by the holder's name plus the
 * _ViewBinding suffix and calls its constructor. The constructor finds each view by id and casts
 * it to the field's type. The quoted field name is what ButterKnife puts in its error when a view
 * is missing or of the wrong type. unbind may run once: it nulls every field so the holder stops
 * holding the views.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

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

public class DishGridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, where it becomes null and marks the binding as cleared.
   */
  private DishGridViewHolder target;

  public DishGridViewHolder_ViewBinding(DishGridViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once here, so the layout and the field
    // types must stay in step.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.cvp_item_title_tv, "field 'titleTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.cvp_description_tv, "field 'descriptionTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.cvp_price_tv, "field 'priceTV'", TextView.class);
    target.startsPriceTextTV = Utils.findRequiredViewAsType(source, R.id.cvp_price_starts_text_tv, "field 'startsPriceTextTV'", TextView.class);
    target.prominentTV = Utils.findRequiredViewAsType(source, R.id.cvp_prominent_tv, "field 'prominentTV'", TextView.class);
    target.spicyTV = Utils.findRequiredViewAsType(source, R.id.cvp_spicy_tv, "field 'spicyTV'", TextView.class);
    target.vegetarianTV = Utils.findRequiredViewAsType(source, R.id.cvp_vegetarian_tv, "field 'vegetarianTV'", TextView.class);
    target.dishIV = Utils.findRequiredViewAsType(source, R.id.cvp_item_iv, "field 'dishIV'", ImageView.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.cvp_circle_logo_iv, "field 'logoIV'", ImageView.class);
    target.allergenRV = Utils.findRequiredViewAsType(source, R.id.cvp_allergen_rv, "field 'allergenRV'", RecyclerView.class);
    target.overAllergenBTN = Utils.findRequiredViewAsType(source, R.id.cvp_over_allergen_btn, "field 'overAllergenBTN'", Button.class);
    target.addBTN = Utils.findRequiredViewAsType(source, R.id.cvp_add_btn, "field 'addBTN'", Button.class);
    target.priceViewLL = Utils.findRequiredViewAsType(source, R.id.cvp_price_view_ll, "field 'priceViewLL'", LinearLayout.class);
    target.selectionMenuViewRL = Utils.findRequiredViewAsType(source, R.id.cvp_selection_view_rl, "field 'selectionMenuViewRL'", RelativeLayout.class);
    target.selectionCheckMenuTV = Utils.findRequiredViewAsType(source, R.id.cvp_menu_check_tv, "field 'selectionCheckMenuTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DishGridViewHolder target = this.target;
    // A second unbind call lands here and throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before the fields are cleared.
    this.target = null;

    target.titleTV = null;
    target.descriptionTV = null;
    target.priceTV = null;
    target.startsPriceTextTV = null;
    target.prominentTV = null;
    target.spicyTV = null;
    target.vegetarianTV = null;
    target.dishIV = null;
    target.logoIV = null;
    target.allergenRV = null;
    target.overAllergenBTN = null;
    target.addBTN = null;
    target.priceViewLL = null;
    target.selectionMenuViewRL = null;
    target.selectionCheckMenuTV = null;
  }
}
