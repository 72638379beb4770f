/*
 * Wires ConfigurationActivity's annotated view fields and handlers to the views found under a root
 * view, and reverses that wiring in unbind. The constructor looks up each id, casts the view into
 * the matching target field, and attaches listeners. Those listeners forward spinner selections,
 * button clicks and switch changes to the activity's onItemSelected, onClick and
 * onCheckedScreensaverChanged. Every view that gets a listener is also kept in this object's own
 * fields, so unbind can detach the listeners after the target's fields are cleared.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class ConfigurationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfigurationActivity target;

  /**
   * Each of these fields holds a view with a listener attached here. They exist so unbind can
   * remove the listeners, including those on the update and back buttons, which have no field on
   * the activity.
   */
  private View view2131296278;

  private View view2131296282;

  private View view2131296271;

  private View view2131296273;

  private View view2131296277;

  private View view2131296280;

  private View view2131296267;

  @UiThread
  public ConfigurationActivity_ViewBinding(ConfigurationActivity target) {
    // When given only the activity, lookups start at its window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under the root. The description string names
    // the field and method, so that error message points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.ac_table_sp, "field 'tableSP' and method 'onItemSelected'");
    target.tableSP = Utils.castView(view, R.id.ac_table_sp, "field 'tableSP'", Spinner.class);
    view2131296278 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_waiter_sp, "field 'waiterSP' and method 'onItemSelected'");
    target.waiterSP = Utils.castView(view, R.id.ac_waiter_sp, "field 'waiterSP'", Spinner.class);
    view2131296282 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_delete_basket_btn, "field 'deleteBasketBTN' and method 'onClick'");
    target.deleteBasketBTN = Utils.castView(view, R.id.ac_delete_basket_btn, "field 'deleteBasketBTN'", Button.class);
    view2131296271 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not, for
    // example, start the orders flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_orders_btn, "field 'ordersBTN' and method 'onClick'");
    target.ordersBTN = Utils.castView(view, R.id.ac_orders_btn, "field 'ordersBTN'", Button.class);
    view2131296273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get no listener, so they are only stored on the activity and need no field here
    // for unbinding.
    target.deleteBasketLL = Utils.findRequiredViewAsType(source, R.id.ac_delete_basket_ll, "field 'deleteBasketLL'", LinearLayout.class);
    target.ordersLL = Utils.findRequiredViewAsType(source, R.id.ac_orders_ll, "field 'ordersLL'", LinearLayout.class);
    target.backgroundConfigIV = Utils.findRequiredViewAsType(source, R.id.ac_background_config_iv, "field 'backgroundConfigIV'", ImageView.class);
    target.printerRV = Utils.findRequiredViewAsType(source, R.id.ac_printers_rv, "field 'printerRV'", RecyclerView.class);
    target.printerViewLL = Utils.findRequiredViewAsType(source, R.id.ac_printers_ll, "field 'printerViewLL'", LinearLayout.class);
    target.versionNameTV = Utils.findRequiredViewAsType(source, R.id.ac_version_name_tv, "field 'versionNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_screensaver_sw, "field 'screensaverSW' and method 'onCheckedScreensaverChanged'");
    target.screensaverSW = Utils.castView(view, R.id.ac_screensaver_sw, "field 'screensaverSW'", Switch.class);
    view2131296277 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedScreensaverChanged(button, checked);
      }
    });
    // The update button has no field on the activity; only its click is bound, through this
    // object's own field.
    view = Utils.findRequiredView(source, R.id.ac_update_app_btn, "method 'onClick'");
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_back_btn, "method 'onClick'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurationActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // itself is still referenced.
    target.tableSP = null;
    target.waiterSP = null;
    target.deleteBasketBTN = null;
    target.ordersBTN = null;
    target.deleteBasketLL = null;
    target.ordersLL = null;
    target.backgroundConfigIV = null;
    target.printerRV = null;
    target.printerViewLL = null;
    target.versionNameTV = null;
    target.screensaverSW = null;

    ((AdapterView<?>) view2131296278).setOnItemSelectedListener(null);
    view2131296278 = null;
    ((AdapterView<?>) view2131296282).setOnItemSelectedListener(null);
    view2131296282 = null;
    // Listeners are removed after the activity fields are cleared. This works because the views
    // are still reachable through this object's own fields.
    view2131296271.setOnClickListener(null);
    view2131296271 = null;
    view2131296273.setOnClickListener(null);
    view2131296273 = null;
    ((CompoundButton) view2131296277).setOnCheckedChangeListener(null);
    view2131296277 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
  }
}
