/*
 * Binds each view of the dish detail layout to the matching field of a DishDetailActivity and
 * sends clicks on the add and back buttons to the activity's onClick. The constructor looks up
 * every view by resource id under one root view and casts it to the field's declared type. The two
 * clickable views are also kept in this object's own fields, so that unbind can later detach their
 * listeners. unbind nulls every activity field and both listeners. It works once per binding: a
 * second call throws.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class DishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is held until unbind, and its null value is what marks
   * this binding as already cleared.
   */
  private DishDetailActivity target;

  /**
   * View found under R.id.apd_add_btn. It is kept only so that unbind can remove its click
   * listener.
   */
  private View view2131296419;

  /**
   * View found under R.id.apd_back_btn. It is kept only so that unbind can remove its click
   * listener.
   */
  private View view2131296422;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   * The content view must already be set when this runs, or the lookups below cannot find their
   * views.
   */
  public DishDetailActivity_ViewBinding(DishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. The quoted description passed to each lookup names the
   * field or method, and it is what appears in the error message if that view cannot be found or
   * cast.
   */
  public DishDetailActivity_ViewBinding(final DishDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing from the layout or has an
    // incompatible type. This way a layout mismatch surfaces here, not later as a null field in
    // the activity.
    target.dishIV = Utils.findRequiredViewAsType(source, R.id.apd_dish_iv, "field 'dishIV'", ImageView.class);
    target.backTextTV = Utils.findRequiredViewAsType(source, R.id.apd_title_section_tv, "field 'backTextTV'", TextView.class);
    target.dishNameTV = Utils.findRequiredViewAsType(source, R.id.apd_title_tv, "field 'dishNameTV'", TextView.class);
    target.prominentTV = Utils.findRequiredViewAsType(source, R.id.apd_prominent_tv, "field 'prominentTV'", TextView.class);
    target.spicyTV = Utils.findRequiredViewAsType(source, R.id.apd_spicy_tv, "field 'spicyTV'", TextView.class);
    target.vegetarianTV = Utils.findRequiredViewAsType(source, R.id.apd_vegetarian_tv, "field 'vegetarianTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.apd_price_tv, "field 'priceTV'", TextView.class);
    target.commentLL = Utils.findRequiredViewAsType(source, R.id.apd_comment_ll, "field 'commentLL'", LinearLayout.class);
    target.commentTV = Utils.findRequiredViewAsType(source, R.id.apd_comment_title_tv, "field 'commentTV'", TextView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.apd_comment_et, "field 'commentET'", EditText.class);
    target.allergenViewLL = Utils.findRequiredViewAsType(source, R.id.apd_allergen_ll, "field 'allergenViewLL'", LinearLayout.class);
    target.titleItemAllergenTV = Utils.findRequiredViewAsType(source, R.id.apd_item_allergen_title_tv, "field 'titleItemAllergenTV'", TextView.class);
    target.allergensRV = Utils.findRequiredViewAsType(source, R.id.apd_allergens_rv, "field 'allergensRV'", RecyclerView.class);
    target.withoutAllergensInfoTV = Utils.findRequiredViewAsType(source, R.id.apd_without_alergens_info_tv, "field 'withoutAllergensInfoTV'", TextView.class);
    target.descriptionViewLL = Utils.findRequiredViewAsType(source, R.id.apd_description_ll, "field 'descriptionViewLL'", LinearLayout.class);
    target.priceViewRL = Utils.findRequiredViewAsType(source, R.id.apd_price_rl, "field 'priceViewRL'", RelativeLayout.class);
    target.titleItemDescriptionTV = Utils.findRequiredViewAsType(source, R.id.apd_item_description_title_tv, "field 'titleItemDescriptionTV'", TextView.class);
    target.itemDescriptionTV = Utils.findRequiredViewAsType(source, R.id.apd_item_description_tv, "field 'itemDescriptionTV'", TextView.class);
    target.chefAdviseViewLL = Utils.findRequiredViewAsType(source, R.id.apd_chef_advise_ll, "field 'chefAdviseViewLL'", LinearLayout.class);
    target.titleChefAdviseTV = Utils.findRequiredViewAsType(source, R.id.apd_chef_advise_title_tv, "field 'titleChefAdviseTV'", TextView.class);
    target.chefAdviseTV = Utils.findRequiredViewAsType(source, R.id.apd_chef_advise_tv, "field 'chefAdviseTV'", TextView.class);
    target.ingredientsViewLL = Utils.findRequiredViewAsType(source, R.id.apd_ingredients_ll, "field 'ingredientsViewLL'", LinearLayout.class);
    target.titleIngredientsTV = Utils.findRequiredViewAsType(source, R.id.apd_ingredients_title_tv, "field 'titleIngredientsTV'", TextView.class);
    target.ingredientsTV = Utils.findRequiredViewAsType(source, R.id.apd_ingredients_description_tv, "field 'ingredientsTV'", TextView.class);
    target.nutritionalInfoViewLL = Utils.findRequiredViewAsType(source, R.id.apd_nutritional_info_ll, "field 'nutritionalInfoViewLL'", LinearLayout.class);
    target.titleNutritionalTV = Utils.findRequiredViewAsType(source, R.id.apd_nutritional_title_tv, "field 'titleNutritionalTV'", TextView.class);
    target.headerNutritionalCdrTV = Utils.findRequiredViewAsType(source, R.id.apd_nutritional_header_tv, "field 'headerNutritionalCdrTV'", TextView.class);
    target.footerNutritionalCdrTV = Utils.findRequiredViewAsType(source, R.id.apd_nutritional_footer_tv, "field 'footerNutritionalCdrTV'", TextView.class);
    target.caloriesViewLL = Utils.findRequiredViewAsType(source, R.id.apd_calories_ll, "field 'caloriesViewLL'", LinearLayout.class);
    target.sugarViewLL = Utils.findRequiredViewAsType(source, R.id.apd_sugar_ll, "field 'sugarViewLL'", LinearLayout.class);
    target.fatsViewLL = Utils.findRequiredViewAsType(source, R.id.apd_fats_ll, "field 'fatsViewLL'", LinearLayout.class);
    target.saturedFatsViewLL = Utils.findRequiredViewAsType(source, R.id.apd_satured_fats_ll, "field 'saturedFatsViewLL'", LinearLayout.class);
    target.sodiumViewLL = Utils.findRequiredViewAsType(source, R.id.apd_sodium_ll, "field 'sodiumViewLL'", LinearLayout.class);
    target.caloriesTV = Utils.findRequiredViewAsType(source, R.id.apd_calories_tv, "field 'caloriesTV'", TextView.class);
    target.caloriesCountTV = Utils.findRequiredViewAsType(source, R.id.apd_calories_count_tv, "field 'caloriesCountTV'", TextView.class);
    target.caloriesPercentTV = Utils.findRequiredViewAsType(source, R.id.apd_calories_percent_tv, "field 'caloriesPercentTV'", TextView.class);
    target.sugarTV = Utils.findRequiredViewAsType(source, R.id.apd_sugar_tv, "field 'sugarTV'", TextView.class);
    target.sugarCountTV = Utils.findRequiredViewAsType(source, R.id.apd_sugar_count_tv, "field 'sugarCountTV'", TextView.class);
    target.sugarPercentTV = Utils.findRequiredViewAsType(source, R.id.apd_sugar_percent_tv, "field 'sugarPercentTV'", TextView.class);
    target.fatsTV = Utils.findRequiredViewAsType(source, R.id.apd_fats_tv, "field 'fatsTV'", TextView.class);
    target.fatsCountTV = Utils.findRequiredViewAsType(source, R.id.apd_fats_count_tv, "field 'fatsCountTV'", TextView.class);
    target.fatsPercentTV = Utils.findRequiredViewAsType(source, R.id.apd_fats_percent_tv, "field 'fatsPercentTV'", TextView.class);
    target.saturedFatsTV = Utils.findRequiredViewAsType(source, R.id.apd_satured_tv, "field 'saturedFatsTV'", TextView.class);
    target.saturedFatsCountTV = Utils.findRequiredViewAsType(source, R.id.apd_satured_count_tv, "field 'saturedFatsCountTV'", TextView.class);
    target.saturedFatsPercentTV = Utils.findRequiredViewAsType(source, R.id.apd_satured_percent_tv, "field 'saturedFatsPercentTV'", TextView.class);
    target.sodiumTV = Utils.findRequiredViewAsType(source, R.id.apd_sodium_tv, "field 'sodiumTV'", TextView.class);
    target.sodiumCountTV = Utils.findRequiredViewAsType(source, R.id.apd_sodium_count_tv, "field 'sodiumCountTV'", TextView.class);
    target.sodiumPercentTV = Utils.findRequiredViewAsType(source, R.id.apd_sodium_percent_tv, "field 'sodiumPercentTV'", TextView.class);
    // The add button is first found as a plain View. The same instance is then cast into addBTN,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.apd_add_btn, "field 'addBTN' and method 'onClick'");
    target.addBTN = Utils.castView(view, R.id.apd_add_btn, "field 'addBTN'", Button.class);
    view2131296419 = view;
    // A debouncing listener drops a repeated click that arrives before the first one has been
    // dispatched, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons go to the same onClick, so the activity has to tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    // The back button gets no field on the activity; only its click listener is bound. Its lookup
    // is still required, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.apd_back_btn, "method 'onClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the activity's fields are
    // nulled.
    DishDetailActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views of its layout.
    target.dishIV = null;
    target.backTextTV = null;
    target.dishNameTV = null;
    target.prominentTV = null;
    target.spicyTV = null;
    target.vegetarianTV = null;
    target.priceTV = null;
    target.commentLL = null;
    target.commentTV = null;
    target.commentET = null;
    target.allergenViewLL = null;
    target.titleItemAllergenTV = null;
    target.allergensRV = null;
    target.withoutAllergensInfoTV = null;
    target.descriptionViewLL = null;
    target.priceViewRL = null;
    target.titleItemDescriptionTV = null;
    target.itemDescriptionTV = null;
    target.chefAdviseViewLL = null;
    target.titleChefAdviseTV = null;
    target.chefAdviseTV = null;
    target.ingredientsViewLL = null;
    target.titleIngredientsTV = null;
    target.ingredientsTV = null;
    target.nutritionalInfoViewLL = null;
    target.titleNutritionalTV = null;
    target.headerNutritionalCdrTV = null;
    target.footerNutritionalCdrTV = null;
    target.caloriesViewLL = null;
    target.sugarViewLL = null;
    target.fatsViewLL = null;
    target.saturedFatsViewLL = null;
    target.sodiumViewLL = null;
    target.caloriesTV = null;
    target.caloriesCountTV = null;
    target.caloriesPercentTV = null;
    target.sugarTV = null;
    target.sugarCountTV = null;
    target.sugarPercentTV = null;
    target.fatsTV = null;
    target.fatsCountTV = null;
    target.fatsPercentTV = null;
    target.saturedFatsTV = null;
    target.saturedFatsCountTV = null;
    target.saturedFatsPercentTV = null;
    target.sodiumTV = null;
    target.sodiumCountTV = null;
    target.sodiumPercentTV = null;
    target.addBTN = null;

    // The listeners capture target, so they are removed from the views. The stored view references
    // are then dropped as well.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
