/*
 * Checks the tables and orders list screen while orders are put in behind it, through createOrder
 * and service calls that go around the UI. The list is then filtered by state, switched between
 * the all, app and historic views, reloaded, and read back from screen dumps and from the view
 * holders' badges. Server state such as notices is checked through table() after the UI actions.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.color.StateIndexColor;
import es.sw.cartadigitalandroid.model.order.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrdersActivityTest extends BackOfficeTestBase {

    @Test
    public void tablesShowTheirOrdersFilterByStateAndRefreshThemselves() throws Exception {
        loginAndSync();
        createOrder(1, 1, 2, Order.ORDER_TYPE_CARTE, croquetas(1));
        assertEquals(OrdersActivity.class, openOrdersScreen().getClass());
        String screen = screen();
        // The row "| 1 | 0001 |" pairs table 1 with order 0001.
        assertTrue(screen, screen.contains("ao_order_rv[6]") && screen.contains("| 1 | 0001 |"));

        // The filter picks by position. "3" shows 1 row with the order and "1" shows 5 rows
        // without it; 1 and 5 make up the 6 rows shown unfiltered.
        device.pick("ao_filter_state_sp", "3");
        device.settle();
        screen = screen();
        assertTrue(screen, screen.contains("ao_order_rv[1]") && screen.contains("| 1 | 0001 |"));
        device.pick("ao_filter_state_sp", "1");
        device.settle();
        screen = screen();
        assertTrue(screen, screen.contains("ao_order_rv[5]") && !screen.contains("0001"));

        // An order taken elsewhere shows up without a touch, from the screen's own refresh.
        device.pick("ao_filter_state_sp", "3");
        device.settle();
        // Nothing is tapped after this order is created, so the list has to bring 0002 in by
        // itself. The loop settles and takes a fresh dump for up to 12 seconds, replacing screen
        // each pass so the final check reads the latest one.
        createOrder(2, 1, 2, Order.ORDER_TYPE_CARTE, COLA);
        for (long end = System.currentTimeMillis() + 12000; !screen.contains("ao_order_rv[2]") && System.currentTimeMillis() < end; ) {
            device.settle();
            screen = screen();
        }
        assertTrue(screen, screen.contains("ao_order_rv[2]") && screen.contains("| 2 | 0002 |"));
    }

    @Test
    public void allAppAndHistoricListTheirOrders() throws Exception {
        loginAndSync();
        createOrder(1, 1, 2, Order.ORDER_TYPE_CARTE, croquetas(1));
        int served = createOrder(2, 1, 2, Order.ORDER_TYPE_CARTE, COLA);
        // Order 2 is marked served and order 3 is closed through the service. The all view must
        // list 0001 and 0002, with 0002 as Entregado, while 0003 shows only in the historic view.
        call("GET", "services/" + served + "/change_state_order?state=order_served", null);
        createOrder(3, 1, 2, Order.ORDER_TYPE_CARTE, COLA);
        call("POST", "services/1/close_table/3", null);
        openOrdersScreen();

        tap("ao_order_all_btn");
        String screen = screen();
        assertTrue(screen, screen.contains("ao_order_rv[2]") && screen.contains("0001 | 1 |")
                && screen.contains("0002 | 2 |") && screen.contains("Entregado"));
        // Each badge has the colour of its own order's state.
        OrdersActivity activity = (OrdersActivity) device.current();
        // Row 0 is 0001, still drafted, and row 1 is 0002, delivered; each badge is compared with
        // what StateIndexColor gives for that state.
        assertEquals(StateIndexColor.colorForOrder(activity, Order.DRAFTED), badgeColour(0));
        assertEquals(StateIndexColor.colorForOrder(activity, Order.DELIVERED), badgeColour(1));

        // No app order yet: an empty list; then one from the customer's app.
        tap("ao_order_app_btn");
        assertTrue(screen(), screen().contains("ao_order_rv[0]"));
        createOrder(4, 1, 2, Order.ORDER_TYPE_APP_IN_LOCAL, COLA);
        // The app view picks up order 4 only after ao_reload_btn is tapped.
        tap("ao_reload_btn");
        screen = screen();
        assertTrue(screen, screen.contains("ao_order_rv[1]") && screen.contains("0004 | 4 |"));

        // The historic list keeps the closed orders, also when it is reloaded.
        tap("ao_order_historic_btn");
        tap("ao_reload_btn");
        screen = screen();
        assertTrue(screen, screen.contains("ao_order_rv[1]") && screen.contains("0003 | 3 |"));
    }

    /**
     * Reads the fill colour of the state label's GradientDrawable background. A row that is not
     * laid out gives a null holder, and any other kind of background fails the cast.
     */
    private int badgeColour(int position) {
        RecyclerView list = (RecyclerView) device.current().findViewById(R.id.ao_order_rv);
        TextView state = (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cvo_state_tv);
        return ((GradientDrawable) state.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aTablesNoticeIsClearedFromTheList() throws Exception {
        loginAndSync();
        // The notice on table 3 is raised through the service, so the bell must come from the
        // loaded list. Tapping the bell asks first; after "Aceptar", the stored notice must be
        // false and the bell gone.
        call("POST", "services/3/activate_notice", null);
        openOrdersScreen();
        assertTrue(screen().contains("cvot_bell_ibtn"));

        tap("cvot_bell_ibtn");
        assertTrue(screen(), screen().contains("¿Deseas cancelar el aviso de esta mesa?"));
        tap("Aceptar");
        assertFalse(table(3).get("notice").getAsBoolean());
        assertFalse(screen(), screen().contains("cvot_bell_ibtn"));
    }
}
