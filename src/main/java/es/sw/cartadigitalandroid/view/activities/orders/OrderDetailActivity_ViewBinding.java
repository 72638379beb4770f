/*
 * Attaches OrderDetailActivity's widgets and click handling to its layout. The constructor
 * resolves each required id under the source view, stores the typed view in the activity's field
 * where it has one, and gives ten clickable views a debouncing listener that passes the tapped
 * view to the single onClick method. unbind reverses all of it; it may run once per binder, after
 * which the activity's view fields are null. A missing or mistyped id in the layout fails in the
 * constructor with an exception naming the field or method.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

/**
 * Binds OrderDetailActivity's view fields and routes its button clicks to onClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove their listeners; reload, back and the waiter and diners icons
   * have no field on the activity, so these are their only references.
   */
  private View viewAosStartMergeOrdersBtn;

  private View viewAosEndMergeOrdersBtn;

  private View viewAosStartMoveOrdersBtn;

  private View viewAosEndMoveOrdersBtn;

  private View viewAosCloseTableBtn;

  private View viewAosNoticeCancelFab;

  private View viewAosReloadBtn;

  private View viewAosBackBtn;

  private View viewAosWaiterIv;

  private View viewAosDinnersIv;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains every id below.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound without listeners.
    target.ordersRV = Utils.findRequiredViewAsType(source, R.id.aos_orders_rv, "field 'ordersRV'", RecyclerView.class);
    target.tableTV = Utils.findRequiredViewAsType(source, R.id.aos_table_tv, "field 'tableTV'", TextView.class);
    target.waiterTV = Utils.findRequiredViewAsType(source, R.id.aos_waiter_tv, "field 'waiterTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aos_start_merge_orders_btn, "field 'startMergeBTN' and method 'onClick'");
    target.startMergeBTN = Utils.castView(view, R.id.aos_start_merge_orders_btn, "field 'startMergeBTN'", Button.class);
    viewAosStartMergeOrdersBtn = view;
    // Every button shares onClick, which must switch on p0's id; the debouncing listener lets a
    // burst of taps through only once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_end_merge_orders_btn, "field 'endMergeBTN' and method 'onClick'");
    target.endMergeBTN = Utils.castView(view, R.id.aos_end_merge_orders_btn, "field 'endMergeBTN'", Button.class);
    viewAosEndMergeOrdersBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_start_move_orders_btn, "field 'startMoveBTN' and method 'onClick'");
    target.startMoveBTN = Utils.castView(view, R.id.aos_start_move_orders_btn, "field 'startMoveBTN'", Button.class);
    viewAosStartMoveOrdersBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_end_move_orders_btn, "field 'endMoveBTN' and method 'onClick'");
    target.endMoveBTN = Utils.castView(view, R.id.aos_end_move_orders_btn, "field 'endMoveBTN'", Button.class);
    viewAosEndMoveOrdersBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_close_table_btn, "field 'closeTableBTN' and method 'onClick'");
    target.closeTableBTN = Utils.castView(view, R.id.aos_close_table_btn, "field 'closeTableBTN'", Button.class);
    viewAosCloseTableBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound between two buttons but, like the other text views, gets no click handling.
    target.dinnersTV = Utils.findRequiredViewAsType(source, R.id.aos_dinners_tv, "field 'dinnersTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aos_notice_cancel_fab, "field 'noticeCancelFAB' and method 'onClick'");
    target.noticeCancelFAB = Utils.castView(view, R.id.aos_notice_cancel_fab, "field 'noticeCancelFAB'", FloatingActionButton.class);
    viewAosNoticeCancelFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound for clicks only, without a field on the activity.
    view = Utils.findRequiredView(source, R.id.aos_reload_btn, "method 'onClick'");
    viewAosReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_back_btn, "method 'onClick'");
    viewAosBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_waiter_iv, "method 'onClick'");
    viewAosWaiterIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aos_dinners_iv, "method 'onClick'");
    viewAosDinnersIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the ten view fields, then detaches the ten listeners, leaving the activity holding no
   * bound views.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind twice throws rather than acting on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listener views that also have a field are cleared here and again through their private
    // reference below.
    target.ordersRV = null;
    target.tableTV = null;
    target.waiterTV = null;
    target.startMergeBTN = null;
    target.endMergeBTN = null;
    target.startMoveBTN = null;
    target.endMoveBTN = null;
    target.closeTableBTN = null;
    target.dinnersTV = null;
    target.noticeCancelFAB = null;

    // The anonymous listeners capture target, so detaching them keeps views that outlive the
    // activity from holding it.
    viewAosStartMergeOrdersBtn.setOnClickListener(null);
    viewAosStartMergeOrdersBtn = null;
    viewAosEndMergeOrdersBtn.setOnClickListener(null);
    viewAosEndMergeOrdersBtn = null;
    viewAosStartMoveOrdersBtn.setOnClickListener(null);
    viewAosStartMoveOrdersBtn = null;
    viewAosEndMoveOrdersBtn.setOnClickListener(null);
    viewAosEndMoveOrdersBtn = null;
    viewAosCloseTableBtn.setOnClickListener(null);
    viewAosCloseTableBtn = null;
    viewAosNoticeCancelFab.setOnClickListener(null);
    viewAosNoticeCancelFab = null;
    viewAosReloadBtn.setOnClickListener(null);
    viewAosReloadBtn = null;
    viewAosBackBtn.setOnClickListener(null);
    viewAosBackBtn = null;
    viewAosWaiterIv.setOnClickListener(null);
    viewAosWaiterIv = null;
    viewAosDinnersIv.setOnClickListener(null);
    viewAosDinnersIv = null;
  }
}
