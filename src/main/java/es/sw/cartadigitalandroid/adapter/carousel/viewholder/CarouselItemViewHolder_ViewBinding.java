/*
 * Assigns the five view fields of a CarouselItemViewHolder from a card's view tree and sets them
 * to null again on unbind.
 */
package es.sw.cartadigitalandroid.adapter.carousel.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class CarouselItemViewHolder_ViewBinding implements Unbinder {
  private CarouselItemViewHolder target;

  @UiThread
  public CarouselItemViewHolder_ViewBinding(CarouselItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.photoCarouselIV = Utils.findRequiredViewAsType(source, R.id.cci_carousel_item_iv, "field 'photoCarouselIV'", ImageView.class);
    target.featuredTV = Utils.findRequiredViewAsType(source, R.id.cci_featured_tv, "field 'featuredTV'", TextView.class);
    target.promoTV = Utils.findRequiredViewAsType(source, R.id.cci_promo_tv, "field 'promoTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.cci_description_tv, "field 'descriptionTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.cci_item_title_tv, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselItemViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.photoCarouselIV = null;
    target.featuredTV = null;
    target.promoTV = null;
    target.descriptionTV = null;
    target.titleTV = null;
  }
}
