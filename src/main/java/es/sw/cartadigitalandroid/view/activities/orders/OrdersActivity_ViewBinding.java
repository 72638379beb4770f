/*
 * Connects OrdersActivity's view fields and handlers to the views under a given root: it finds the
 * recycler, the swipe layout, four mode buttons and the state spinner, and routes clicks on six
 * buttons to the activity's onClick. The one-argument constructor uses the window's decor view as
 * the root. Every view that gets a listener is also kept in a field, so unbind can detach the
 * listeners and null the activity's fields; unbind may run only once.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class OrdersActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private OrdersActivity target;

    /**
     * Each of these fields keeps one view that received a listener, so unbind can remove it.
     */
    private View view2131296392;
    private View view2131296394;
    private View view2131296393;
    private View view2131296395;
    private View view2131296391;
    private View view2131296390;
    private View view2131296398;

    public OrdersActivity_ViewBinding(OrdersActivity target) {
        // Searches the whole window, so the layout must already be set; onCreate calls
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field in its message, when the id is absent or the
        // view has another type.
        target.orderRV = Utils.findRequiredViewAsType(source, R.id.ao_order_rv, "field 'orderRV'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ao_order_swl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ao_order_all_btn, "field 'allOrderBTN' and method 'onClick'");
        target.allOrderBTN = Utils.castView(view, R.id.ao_order_all_btn, "field 'allOrderBTN'", Button.class);
        view2131296392 = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ao_order_carte_btn, "field 'carteOrderBTN' and method 'onClick'");
        target.carteOrderBTN = Utils.castView(view, R.id.ao_order_carte_btn, "field 'carteOrderBTN'", Button.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ao_order_app_btn, "field 'appOrderBTN' and method 'onClick'");
        target.appOrderBTN = Utils.castView(view, R.id.ao_order_app_btn, "field 'appOrderBTN'", Button.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ao_order_historic_btn, "field 'historicOrderBTN' and method 'onClick'");
        target.historicOrderBTN = Utils.castView(view, R.id.ao_order_historic_btn, "field 'historicOrderBTN'", Button.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // One view serves as the spinner field and as the source of both selection callbacks.
        view = Utils.findRequiredView(source, R.id.ao_filter_state_sp, "field 'filterStateSP', method 'onItemSelected', and method 'onNothingSelected'");
        target.filterStateSP = Utils.castView(view, R.id.ao_filter_state_sp, "field 'filterStateSP'", Spinner.class);
        view2131296391 = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // After forwarding the selection it also calls the activity's onNothingSelected,
                // which is empty there; this listener's own onNothingSelected forwards nothing.
                target.onItemSelected(p0, p1, p2, p3);
                target.onNothingSelected(p0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        // The back and reload buttons have no fields in the activity; only their click listeners
        // are bound.
        view = Utils.findRequiredView(source, R.id.ao_back_btn, "method 'onClick'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ao_reload_btn, "method 'onClick'");
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrdersActivity target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.orderRV = null;
        target.swipeRefreshLayout = null;
        target.allOrderBTN = null;
        target.carteOrderBTN = null;
        target.appOrderBTN = null;
        target.historicOrderBTN = null;
        target.filterStateSP = null;

        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        ((AdapterView<?>) view2131296391).setOnItemSelectedListener(null);
        view2131296391 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
    }
}
