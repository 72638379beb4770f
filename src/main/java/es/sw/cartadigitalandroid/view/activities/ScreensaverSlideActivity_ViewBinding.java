/*
 * Binds the slideshow's ViewFlipper to ScreensaverSlideActivity.screensaverVF and clears it again
 * on unbind; the one-argument constructor looks it up in the window's decor view, so the content
 * view must already be set.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class ScreensaverSlideActivity_ViewBinding implements Unbinder {
  private ScreensaverSlideActivity target;

  public ScreensaverSlideActivity_ViewBinding(ScreensaverSlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreensaverSlideActivity_ViewBinding(ScreensaverSlideActivity target, View source) {
    this.target = target;

    target.screensaverVF = Utils.findRequiredViewAsType(source, R.id.ass_screensaver_vf, "field 'screensaverVF'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    ScreensaverSlideActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screensaverVF = null;
  }
}
