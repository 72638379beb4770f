/*
 * Connects ButtonCarteView's four package-private view fields to the children with matching ids,
 * and clears them again on unbind. Each lookup throws, naming the field in its message, if the id
 * is absent or the view has another type, so the layout must contain all four.
 */
package es.sw.cartadigitalandroid.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import es.sw.cartadigitalandroid.R;

public class ButtonCarteView_ViewBinding implements Unbinder {
  private ButtonCarteView target;

  @UiThread
  public ButtonCarteView_ViewBinding(ButtonCarteView target) {
    // With one argument the view is its own search root, so lookups scan its inflated children.
    this(target, target);
  }

  @UiThread
  public ButtonCarteView_ViewBinding(ButtonCarteView target, View source) {
    this.target = target;

    target.buttonCarteRL = Utils.findRequiredViewAsType(source, R.id.scv_carte_button_rl, "field 'buttonCarteRL'", RelativeLayout.class);
    target.backgroundIV = Utils.findRequiredViewAsType(source, R.id.scv_round_background_iv, "field 'backgroundIV'", RoundedCornersImageView.class);
    target.iconTV = Utils.findRequiredViewAsType(source, R.id.scv_icon_tv, "field 'iconTV'", IconTextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.scv_title_tv, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before the field is nulled, so a second unbind sees null and throws
    // instead of passing silently.
    ButtonCarteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCarteRL = null;
    target.backgroundIV = null;
    target.iconTV = null;
    target.titleTV = null;
  }
}
