/*
 * Fills DrinkDetailActivity's view fields from a root view and routes the back and add buttons to
 * the activity's onClick. Each lookup names the field it fills, so a missing id or a view of the
 * wrong type fails straight away with that name in the message. unbind undoes all of this: it
 * nulls the fields, detaches the two click listeners, and may run only once.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

/**
 * Binds DrinkDetailActivity's view fields on activity_product_detail and routes the add and back
 * buttons to onClick, as DishDetailActivity_ViewBinding does on the same layout.
 */
public class DrinkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that null is what marks the
   * binding as cleared.
   */
  private DrinkDetailActivity target;

  /**
   * The back and add views are kept so that unbind can remove their listeners.
   */
  private View viewApdBackBtn;

  private View viewApdAddBtn;

  @UiThread
  public DrinkDetailActivity_ViewBinding(DrinkDetailActivity target) {
    // When no root is given, the activity's decor view is used, so every id in its window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrinkDetailActivity_ViewBinding(final DrinkDetailActivity target, View source) {
    this.target = target;

    View view;
    // Several ids are shared with the dish detail layout, for example the drink image sits in the
    // apd_dish_iv view.
    target.drinkIV = Utils.findRequiredViewAsType(source, R.id.apd_dish_iv, "field 'drinkIV'", ImageView.class);
    target.backTextTV = Utils.findRequiredViewAsType(source, R.id.apd_title_section_tv, "field 'backTextTV'", TextView.class);
    // The back button is first looked up as a plain View because it serves both as a field and as
    // a click source. castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.apd_back_btn, "field 'backIBTN' and method 'onClick'");
    target.backIBTN = Utils.castView(view, R.id.apd_back_btn, "field 'backIBTN'", ImageButton.class);
    viewApdBackBtn = view;
    // The debouncing listener drops a second click that comes in before the first has been
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemTitleTV = Utils.findRequiredViewAsType(source, R.id.apd_title_tv, "field 'itemTitleTV'", TextView.class);
    target.prominentTV = Utils.findRequiredViewAsType(source, R.id.apd_prominent_tv, "field 'prominentTV'", TextView.class);
    target.spicyTV = Utils.findRequiredViewAsType(source, R.id.apd_spicy_tv, "field 'spicyTV'", TextView.class);
    target.vegetarianTV = Utils.findRequiredViewAsType(source, R.id.apd_vegetarian_tv, "field 'vegetarianTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.apd_price_tv, "field 'priceTV'", TextView.class);
    target.commentLL = Utils.findRequiredViewAsType(source, R.id.apd_comment_ll, "field 'commentLL'", LinearLayout.class);
    target.commentTV = Utils.findRequiredViewAsType(source, R.id.apd_comment_title_tv, "field 'commentTV'", TextView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.apd_comment_et, "field 'commentET'", EditText.class);
    target.allergenViewLL = Utils.findRequiredViewAsType(source, R.id.apd_allergen_ll, "field 'allergenViewLL'", LinearLayout.class);
    target.allergensRV = Utils.findRequiredViewAsType(source, R.id.apd_allergens_rv, "field 'allergensRV'", RecyclerView.class);
    target.itemDescriptionLL = Utils.findRequiredViewAsType(source, R.id.apd_description_ll, "field 'itemDescriptionLL'", LinearLayout.class);
    target.priceViewRL = Utils.findRequiredViewAsType(source, R.id.apd_price_rl, "field 'priceViewRL'", RelativeLayout.class);
    target.descriptionTitleTV = Utils.findRequiredViewAsType(source, R.id.apd_item_description_title_tv, "field 'descriptionTitleTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.apd_item_description_tv, "field 'descriptionTV'", TextView.class);
    target.chefAdviseViewLL = Utils.findRequiredViewAsType(source, R.id.apd_chef_advise_ll, "field 'chefAdviseViewLL'", LinearLayout.class);
    target.ingredientsViewLL = Utils.findRequiredViewAsType(source, R.id.apd_ingredients_ll, "field 'ingredientsViewLL'", LinearLayout.class);
    target.nutritionalInfoViewLL = Utils.findRequiredViewAsType(source, R.id.apd_nutritional_info_ll, "field 'nutritionalInfoViewLL'", LinearLayout.class);
    // The add button gets the same lookup, cast and debounced route to onClick as the back button.
    view = Utils.findRequiredView(source, R.id.apd_add_btn, "field 'addBTN' and method 'onClick'");
    target.addBTN = Utils.castView(view, R.id.apd_add_btn, "field 'addBTN'", Button.class);
    viewApdAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrinkDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.drinkIV = null;
    target.backTextTV = null;
    target.backIBTN = null;
    target.itemTitleTV = null;
    target.prominentTV = null;
    target.spicyTV = null;
    target.vegetarianTV = null;
    target.priceTV = null;
    target.commentLL = null;
    target.commentTV = null;
    target.commentET = null;
    target.allergenViewLL = null;
    target.allergensRV = null;
    target.itemDescriptionLL = null;
    target.priceViewRL = null;
    target.descriptionTitleTV = null;
    target.descriptionTV = null;
    target.chefAdviseViewLL = null;
    target.ingredientsViewLL = null;
    target.nutritionalInfoViewLL = null;
    target.addBTN = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewApdBackBtn.setOnClickListener(null);
    viewApdBackBtn = null;
    viewApdAddBtn.setOnClickListener(null);
    viewApdAddBtn = null;
  }
}
