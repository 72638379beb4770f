/*
 * Connects a header holder to its views. The constructor looks up the title text view and the
 * gradient image by id in the given root and stores them in the holder, failing if either is
 * missing or of the wrong type. unbind sets both fields back to null.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class HeaderAbsAdapterDelegate$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderAbsAdapterDelegate.HeaderViewHolder target;

  public HeaderAbsAdapterDelegate$HeaderViewHolder_ViewBinding(
      HeaderAbsAdapterDelegate.HeaderViewHolder target, View source) {
    this.target = target;

    target.headerTV = Utils.findRequiredViewAsType(source, R.id.header_textview, "field 'headerTV'", TextView.class);
    target.gradientImageView = Utils.findRequiredViewAsType(source, R.id.header_gradient_imageview, "field 'gradientImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderAbsAdapterDelegate.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTV = null;
    target.gradientImageView = null;
  }
}
