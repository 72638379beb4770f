/*
 * Connects ConfirmOrderActivity to its layout: the constructor finds each view by id under the
 * given root, casts it into the activity's fields, and attaches listeners that forward spinner
 * selections to onItemSelected and button clicks to onClick. It keeps its own reference to every
 * view that carries a listener, so unbind can detach them after clearing the activity fields. The
 * one-argument constructor uses the window's decor view as root, so it has to run after
 * setContentView.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder
{
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Views that carry listeners, kept so unbind can still reach them once the activity fields are
   * cleared.
   */
  private View tableSPView;

  private View waiterSPView;

  private View dinersSPView;

  private View confirmButtonView;

  private View cancelButtonView;

  private View backButtonView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source)
  {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout, naming the field or
    // method in the message.
    target.backTV = Utils.findRequiredViewAsType(source, R.id.aco_title_section_tv, "field 'backTV'", TextView.class);
    // All three spinners get the same forwarding listener; the activity tells them apart by the
    // parent's id.
    view = Utils.findRequiredView(source, R.id.aco_table_sp, "field 'tableSP' and method 'onItemSelected'");
    target.tableSP = Utils.castView(view, R.id.aco_table_sp, "field 'tableSP'", Spinner.class);
    tableSPView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
      {
        target.onItemSelected(parent, itemView, position, id);
      }

      // A cleared selection leaves the activity's stored ids unchanged.
      @Override
      public void onNothingSelected(AdapterView<?> parent)
      {
      }
    });
    view = Utils.findRequiredView(source, R.id.aco_waiter_sp, "field 'waiterSP' and method 'onItemSelected'");
    target.waiterSP = Utils.castView(view, R.id.aco_waiter_sp, "field 'waiterSP'", Spinner.class);
    waiterSPView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
      {
        target.onItemSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent)
      {
      }
    });
    view = Utils.findRequiredView(source, R.id.aco_diners_sp, "field 'dinersSP' and method 'onItemSelected'");
    target.dinersSP = Utils.castView(view, R.id.aco_diners_sp, "field 'dinersSP'", Spinner.class);
    dinersSPView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
      {
        target.onItemSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent)
      {
      }
    });
    view = Utils.findRequiredView(source, R.id.aco_confirm_btn, "field 'confirmationBTN' and method 'onClick'");
    target.confirmationBTN = Utils.castView(view, R.id.aco_confirm_btn, "field 'confirmationBTN'", Button.class);
    confirmButtonView = view;
    // Button clicks go through ButterKnife's debouncing listener, which drops a further click that
    // arrives before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aco_cancel_btn, "field 'cancelBTN' and method 'onClick'");
    target.cancelBTN = Utils.castView(view, R.id.aco_cancel_btn, "field 'cancelBTN'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.progressPB = Utils.findRequiredViewAsType(source, R.id.aco_progress_pb, "field 'progressPB'", ProgressBar.class);
    target.bottonButtonsLL = Utils.findRequiredViewAsType(source, R.id.aco_botton_buttons_ll, "field 'bottonButtonsLL'", LinearLayout.class);
    // The back button has no field in the activity; it is wired only to onClick, which finishes
    // the activity.
    view = Utils.findRequiredView(source, R.id.aco_back_btn, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind()
  {
    ConfirmOrderActivity target = this.target;
    // A second call fails fast instead of touching bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; listeners are then detached through the saved view
    // references.
    target.backTV = null;
    target.tableSP = null;
    target.waiterSP = null;
    target.dinersSP = null;
    target.confirmationBTN = null;
    target.cancelBTN = null;
    target.progressPB = null;
    target.bottonButtonsLL = null;

    ((AdapterView<?>) tableSPView).setOnItemSelectedListener(null);
    tableSPView = null;
    ((AdapterView<?>) waiterSPView).setOnItemSelectedListener(null);
    waiterSPView = null;
    ((AdapterView<?>) dinersSPView).setOnItemSelectedListener(null);
    dinersSPView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
