/*
 * Wires ScreensaverStaticActivity to its layout: looks up the logo view into logoCIV and sends
 * clicks on the close button to the activity's onClick through a debounced listener. unbind clears
 * the field and detaches the listener, and may run only once.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.sw.cartadigitalandroid.R;

public class ScreensaverStaticActivity_ViewBinding implements Unbinder {
  private ScreensaverStaticActivity target;

  /**
   * Held only so unbind can remove the close button's listener.
   */
  private View closeView;

  public ScreensaverStaticActivity_ViewBinding(ScreensaverStaticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreensaverStaticActivity_ViewBinding(final ScreensaverStaticActivity target, View source) {
    this.target = target;

    View view;
    target.logoCIV = Utils.findRequiredViewAsType(source, R.id.asst_logo_restaurant_iv, "field 'logoCIV'", CircleImageView.class);
    // findRequiredView throws if the layout has no close button; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.asst_close_btn, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScreensaverStaticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoCIV = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
