/*
 * Connects RestaurantActivity to its layout: the constructor looks up each required view by id and
 * stores it in the activity's fields, then routes the QR and back buttons to the activity's single
 * onClick, and unbind reverses all of it. The one-argument constructor searches the whole window's
 * decor view, so it must run after the activity's content view is set. Both click listeners are
 * debounced, so clicks arriving together collapse into one call.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class RestaurantActivity_ViewBinding implements Unbinder {
  private RestaurantActivity target;

  /**
   * Kept so unbind can detach the listener from the QR button.
   */
  private View qrRestaurantView;

  private View backView;

  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.restaurantIV = Utils.findRequiredViewAsType(source, R.id.ar_restaurant_iv, "field 'restaurantIV'", ImageView.class);
    target.descriptionLL = Utils.findRequiredViewAsType(source, R.id.ar_description_ll, "field 'descriptionLL'", LinearLayout.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.ar_description_tv, "field 'descriptionTV'", TextView.class);
    target.backBTN = Utils.findRequiredViewAsType(source, R.id.ar_title_section_tv, "field 'backBTN'", TextView.class);
    target.restaurantNameTV = Utils.findRequiredViewAsType(source, R.id.ar_restaurant_tv, "field 'restaurantNameTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.ar_restaurant_address_tv, "field 'addressTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.ar_restaurant_phone_tv, "field 'phoneTV'", TextView.class);
    // Both buttons call the same onClick, so the activity has to tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.ar_qr_restaurant_ibtn, "method 'onClick'");
    qrRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice; the target reference is dropped
    // before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantIV = null;
    target.descriptionLL = null;
    target.descriptionTV = null;
    target.backBTN = null;
    target.restaurantNameTV = null;
    target.addressTV = null;
    target.phoneTV = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable from the views.
    qrRestaurantView.setOnClickListener(null);
    qrRestaurantView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
