/*
 * Attaches LandingActivity's widgets and click handling once its layout exists. The constructor
 * looks up each required id under the source view, casts it into the matching activity field and,
 * for six clickable views, installs a debouncing listener that forwards the tapped view to
 * processButtons; unbind later clears both. Lookups fail fast with an exception naming the field
 * or method when an id is missing or has another type, so the layout and these ids must stay in
 * step. One binder serves one activity instance: construct it once, unbind it once.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.view.languageselection.LanguageSelectionButtonsView;

/**
 * Binds LandingActivity's view fields and routes its button clicks to processButtons.
 */
public class LandingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-unbound check.
   */
  private LandingActivity target;

  /**
   * These six references exist only so unbind can detach their listeners; the subscription button
   * has no field on the activity, so this is its only reference.
   */
  private View viewAlLandingViewsPrl;

  private View viewAlConfigCarteBtn;

  private View viewAlEndDemoBtn;

  private View viewAlLoginBtn;

  private View viewAlTryDemoCarteBtn;

  private View viewAlSubscriptionBtn;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs.
   */
  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings only feed the error message raised when a view is missing or of the
   * wrong class.
   */
  @UiThread
  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.al_landing_views_prl, "field 'viewLandingPRL' and method 'processButtons'");
    target.viewLandingPRL = Utils.castView(view, R.id.al_landing_views_prl, "field 'viewLandingPRL'", PercentRelativeLayout.class);
    viewAlLandingViewsPrl = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled in the same frame, so a quick double tap reaches processButtons once. processButtons
    // receives the tapped view and must tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processButtons(p0);
      }
    });
    // These views are only looked up and cast; they get no listener.
    target.carouselFL = Utils.findRequiredViewAsType(source, R.id.al_fl_carousel, "field 'carouselFL'", FrameLayout.class);
    target.logoViewRL = Utils.findRequiredViewAsType(source, R.id.al_logo_rl, "field 'logoViewRL'", RelativeLayout.class);
    target.viewLoginLL = Utils.findRequiredViewAsType(source, R.id.al_carte_login_ll, "field 'viewLoginLL'", LinearLayout.class);
    target.viewButtonsRL = Utils.findRequiredViewAsType(source, R.id.al_buttons_rl, "field 'viewButtonsRL'", RelativeLayout.class);
    target.languageButtonsLL = Utils.findRequiredViewAsType(source, R.id.al_selectable_locales_ll, "field 'languageButtonsLL'", LanguageSelectionButtonsView.class);
    view = Utils.findRequiredView(source, R.id.al_config_carte_btn, "field 'configBTN' and method 'processButtons'");
    target.configBTN = Utils.castView(view, R.id.al_config_carte_btn, "field 'configBTN'", Button.class);
    viewAlConfigCarteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_end_demo_btn, "field 'endDemoBTN' and method 'processButtons'");
    target.endDemoBTN = Utils.castView(view, R.id.al_end_demo_btn, "field 'endDemoBTN'", Button.class);
    viewAlEndDemoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_login_btn, "field 'loginBTN' and method 'processButtons'");
    target.loginBTN = Utils.castView(view, R.id.al_login_btn, "field 'loginBTN'", Button.class);
    viewAlLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_try_demo_carte_btn, "field 'tryDemoBTN' and method 'processButtons'");
    target.tryDemoBTN = Utils.castView(view, R.id.al_try_demo_carte_btn, "field 'tryDemoBTN'", Button.class);
    viewAlTryDemoCarteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processButtons(p0);
      }
    });
    target.backgroundLandingIV = Utils.findRequiredViewAsType(source, R.id.al_background_landing_iv, "field 'backgroundLandingIV'", ImageView.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.al_email_et, "field 'emailET'", EditText.class);
    target.passET = Utils.findRequiredViewAsType(source, R.id.al_pass_et, "field 'passET'", EditText.class);
    target.logoRestaurantIV = Utils.findRequiredViewAsType(source, R.id.al_logo_restaurant_iv, "field 'logoRestaurantIV'", ImageView.class);
    target.progressLandingPB = Utils.findRequiredViewAsType(source, R.id.al_landing_endsync_pb, "field 'progressLandingPB'", ProgressBar.class);
    target.progressLoginPB = Utils.findRequiredViewAsType(source, R.id.al_login_endsync_pb, "field 'progressLoginPB'", ProgressBar.class);
    target.progressDownloadPhotoPB = Utils.findRequiredViewAsType(source, R.id.al_download_photo_pb, "field 'progressDownloadPhotoPB'", ProgressBar.class);
    target.viewLoyaltyLL = Utils.findRequiredViewAsType(source, R.id.al_loyalty_ll, "field 'viewLoyaltyLL'", LinearLayout.class);
    // Only the click is bound here; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.al_subscription_btn, "method 'processButtons'");
    viewAlSubscriptionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processButtons(p0);
      }
    });
  }

  /**
   * Undoes the constructor: clears every view field on the activity and detaches every listener it
   * installed.
   */
  @Override
  public void unbind() {
    LandingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds views of a layout it has left.
    target.viewLandingPRL = null;
    target.carouselFL = null;
    target.logoViewRL = null;
    target.viewLoginLL = null;
    target.viewButtonsRL = null;
    target.languageButtonsLL = null;
    target.configBTN = null;
    target.endDemoBTN = null;
    target.loginBTN = null;
    target.tryDemoBTN = null;
    target.backgroundLandingIV = null;
    target.emailET = null;
    target.passET = null;
    target.logoRestaurantIV = null;
    target.progressLandingPB = null;
    target.progressLoginPB = null;
    target.progressDownloadPhotoPB = null;
    target.viewLoyaltyLL = null;

    // Each listener holds the activity through target; removing them stops views that outlive it
    // from keeping it reachable.
    viewAlLandingViewsPrl.setOnClickListener(null);
    viewAlLandingViewsPrl = null;
    viewAlConfigCarteBtn.setOnClickListener(null);
    viewAlConfigCarteBtn = null;
    viewAlEndDemoBtn.setOnClickListener(null);
    viewAlEndDemoBtn = null;
    viewAlLoginBtn.setOnClickListener(null);
    viewAlLoginBtn = null;
    viewAlTryDemoCarteBtn.setOnClickListener(null);
    viewAlTryDemoCarteBtn = null;
    viewAlSubscriptionBtn.setOnClickListener(null);
    viewAlSubscriptionBtn = null;
  }
}
