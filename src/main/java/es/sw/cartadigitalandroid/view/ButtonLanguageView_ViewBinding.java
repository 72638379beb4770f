/*
 * Connects ButtonLanguageView's flag image and inner layout fields to the views with matching ids,
 * and clears them on unbind. A missing id, or a view of another type, makes the lookup throw with
 * the field named in its message.
 */
package es.sw.cartadigitalandroid.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class ButtonLanguageView_ViewBinding implements Unbinder {
  private ButtonLanguageView target;

  @UiThread
  public ButtonLanguageView_ViewBinding(ButtonLanguageView target) {
    // The view acts as its own search root.
    this(target, target);
  }

  @UiThread
  public ButtonLanguageView_ViewBinding(ButtonLanguageView target, View source) {
    this.target = target;

    target.flagIBTN = Utils.findRequiredViewAsType(source, R.id.ilv_flag_ibtn, "field 'flagIBTN'", ImageView.class);
    target.languageButtonsRL = Utils.findRequiredViewAsType(source, R.id.ilv_language_buttons_ll, "field 'languageButtonsRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonLanguageView target = this.target;
    // A binding that has already been cleared cannot be unbound again; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagIBTN = null;
    target.languageButtonsRL = null;
  }
}
