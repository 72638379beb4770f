/*
 * Connects a HeaderViewHolder to its views. The constructor looks up the title TextView and the
 * gradient ImageView by id in the source view and stores them in the holder's fields. unbind nulls
 * those fields and can run only once.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.drinksection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class HeaderAbsAdapterDelegate$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderAbsAdapterDelegate.HeaderViewHolder target;

  @UiThread
  public HeaderAbsAdapterDelegate$HeaderViewHolder_ViewBinding(HeaderAbsAdapterDelegate.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The views are required, so a missing id or a view of the wrong class fails here, at holder
    // creation, rather than later when the holder is bound.
    target.headerTV = Utils.findRequiredViewAsType(source, R.id.header_textview, "field 'headerTV'", TextView.class);
    target.gradientImageView = Utils.findRequiredViewAsType(source, R.id.header_gradient_imageview, "field 'gradientImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAbsAdapterDelegate.HeaderViewHolder target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTV = null;
    target.gradientImageView = null;
  }
}
