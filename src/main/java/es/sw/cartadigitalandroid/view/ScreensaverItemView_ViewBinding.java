/*
 * Binds the five views of a screensaver item layout into a ScreensaverItemView's fields and clears
 * them again in unbind. Each lookup fails at once if the id is missing or the view has another
 * type, and each binding may be unbound only once.
 */
package es.sw.cartadigitalandroid.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class ScreensaverItemView_ViewBinding implements Unbinder {
  private ScreensaverItemView target;

  /**
   * Searches the target itself for the views, so the target's layout must already be inflated when
   * this runs.
   */
  public ScreensaverItemView_ViewBinding(ScreensaverItemView target) {
    this(target, target);
  }

  public ScreensaverItemView_ViewBinding(ScreensaverItemView target, View source) {
    this.target = target;

    target.itemPhotoIV = Utils.findRequiredViewAsType(source, R.id.csi_carousel_item_iv, "field 'itemPhotoIV'", ImageView.class);
    target.featuredTV = Utils.findRequiredViewAsType(source, R.id.csi_featured_tv, "field 'featuredTV'", TextView.class);
    target.promoTV = Utils.findRequiredViewAsType(source, R.id.csi_promo_tv, "field 'promoTV'", TextView.class);
    target.itemTitleTV = Utils.findRequiredViewAsType(source, R.id.csi_item_title_tv, "field 'itemTitleTV'", TextView.class);
    target.itemDescriptionTV = Utils.findRequiredViewAsType(source, R.id.csi_description_tv, "field 'itemDescriptionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreensaverItemView target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPhotoIV = null;
    target.featuredTV = null;
    target.promoTV = null;
    target.itemTitleTV = null;
    target.itemDescriptionTV = null;
  }
}
