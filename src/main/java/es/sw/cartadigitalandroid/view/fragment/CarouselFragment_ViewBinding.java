/*
 * Wires the fragment's carouselRV field to the RecyclerView with id fc_carousel_photos_rv in the
 * given view tree, failing if that id is missing, and clears it again on unbind.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class CarouselFragment_ViewBinding implements Unbinder {
  private CarouselFragment target;

  public CarouselFragment_ViewBinding(CarouselFragment target, View source) {
    this.target = target;

    target.carouselRV = Utils.findRequiredViewAsType(source, R.id.fc_carousel_photos_rv, "field 'carouselRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarouselFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselRV = null;
  }
}
