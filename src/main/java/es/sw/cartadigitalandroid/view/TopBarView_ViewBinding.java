/*
 * Wires a TopBarView's fields to the views in its layout and attaches click handlers to six of
 * them, each of which calls the target's onClick with the clicked view. The clickable views are
 * also kept in the view2131296581 to view2131296595 fields, so unbind can detach their listeners.
 * Construction fails if any required view is missing or has the wrong type. unbind nulls every
 * field, removes the six listeners and may run only once.
 */
package es.sw.cartadigitalandroid.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class TopBarView_ViewBinding implements Unbinder {
  private TopBarView target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131296581;

  private View view2131296585;

  private View view2131296590;

  private View view2131296582;

  private View view2131296587;

  private View view2131296595;

  /**
   * Uses the bar itself as the view tree to search, so its layout must already be inflated.
   */
  public TopBarView_ViewBinding(TopBarView target) {
    this(target, target);
  }

  public TopBarView_ViewBinding(final TopBarView target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the typed field and the click listener; castView checks that the
    // view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ctbv_back_btn, "field 'backBTN' and method 'onClick'");
    target.backBTN = Utils.castView(view, R.id.ctbv_back_btn, "field 'backBTN'", ImageButton.class);
    view2131296581 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    // The target's onClick then picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title only receives text, so it is bound without a listener.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.ctbv_title_tv, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctbv_language_ll, "field 'languageLL' and method 'onClick'");
    target.languageLL = Utils.castView(view, R.id.ctbv_language_ll, "field 'languageLL'", LinearLayout.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctbv_pay_bill_ll, "field 'payBillLL' and method 'onClick'");
    target.payBillLL = Utils.castView(view, R.id.ctbv_pay_bill_ll, "field 'payBillLL'", LinearLayout.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctbv_call_waiter_ll, "field 'callWaiterLL' and method 'onClick'");
    target.callWaiterLL = Utils.castView(view, R.id.ctbv_call_waiter_ll, "field 'callWaiterLL'", LinearLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctbv_order_ll, "field 'orderLL' and method 'onClick'");
    target.orderLL = Utils.castView(view, R.id.ctbv_order_ll, "field 'orderLL'", LinearLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view-type button is handled inside TopBarView itself instead of being passed to its
    // listener.
    view = Utils.findRequiredView(source, R.id.ctbv_type_view_ll, "field 'typeViewLL' and method 'onClick'");
    target.typeViewLL = Utils.castView(view, R.id.ctbv_type_view_ll, "field 'typeViewLL'", LinearLayout.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These labels and icons are only written to, never clicked, so no listener is attached.
    target.languageTV = Utils.findRequiredViewAsType(source, R.id.ctbv_language_tv, "field 'languageTV'", TextView.class);
    target.payBillTV = Utils.findRequiredViewAsType(source, R.id.ctbv_pay_bill_tv, "field 'payBillTV'", TextView.class);
    target.callWaiterTV = Utils.findRequiredViewAsType(source, R.id.ctbv_call_waiter_tv, "field 'callWaiterTV'", TextView.class);
    target.orderTV = Utils.findRequiredViewAsType(source, R.id.ctbv_order_tv, "field 'orderTV'", TextView.class);
    target.orderTotalPriceTV = Utils.findRequiredViewAsType(source, R.id.ctbv_order_total_price_tv, "field 'orderTotalPriceTV'", TextView.class);
    target.typeViewTV = Utils.findRequiredViewAsType(source, R.id.ctbv_type_view_tv, "field 'typeViewTV'", TextView.class);
    target.languageIV = Utils.findRequiredViewAsType(source, R.id.ctbv_language_iv, "field 'languageIV'", ImageView.class);
    target.typeViewIV = Utils.findRequiredViewAsType(source, R.id.ctbv_type_view_iv, "field 'typeViewIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopBarView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBTN = null;
    target.titleTV = null;
    target.languageLL = null;
    target.payBillLL = null;
    target.callWaiterLL = null;
    target.orderLL = null;
    target.typeViewLL = null;
    target.languageTV = null;
    target.payBillTV = null;
    target.callWaiterTV = null;
    target.orderTV = null;
    target.orderTotalPriceTV = null;
    target.typeViewTV = null;
    target.languageIV = null;
    target.typeViewIV = null;

    // Removing the listeners drops the anonymous handlers that hold the final target reference.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
