/*
 * Routes clicks from the reconnect and cancel buttons to ReconnectActivity.onClick, keeping each
 * view so unbind can detach its listener. The activity has no bound view fields, so only the click
 * views are tracked.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class ReconnectActivity_ViewBinding implements Unbinder {
  private ReconnectActivity target;

  private View view2131296811;

  private View view2131296810;

  public ReconnectActivity_ViewBinding(ReconnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReconnectActivity_ViewBinding(final ReconnectActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ra_reconnect_btn, "method 'onClick'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ra_cancel_btn, "method 'onClick'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and fails; there are no view fields on the activity to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
