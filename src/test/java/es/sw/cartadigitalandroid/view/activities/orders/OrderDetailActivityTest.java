/*
 * Drives the order detail screen of table 1 end to end and checks each action twice: on the screen
 * and in the stored data. openTable1 takes each argument as the lines of one order on table 1 and
 * opens the screen. tap and device.pick act on views by id or by text, and screen() gives a text
 * dump of what is shown. openOrder and openOrders read back the stored orders, so every assertion
 * on state is made against the data as well as the view. Every pick is followed by device.settle()
 * before anything is read.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.BasketActivity;
import stubs.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderDetailActivityTest extends BackOfficeTestBase {

    /**
     * Gets order_lines[index] of a stored order; an index past the end throws from Gson's
     * JsonArray.get rather than giving null, so a missing line fails the test at once.
     */
    private static JsonObject line(JsonObject order, int index) {
        return order.getAsJsonArray("order_lines").get(index).getAsJsonObject();
    }

    @Test
    public void aTablesOrdersAreShownWithTheirLines() throws Exception {
        // Two arguments give two orders, so the list must show "aos_orders_rv[2]". The
        // croquetas(2) line is shown as two rows of quantity 1, not as one row of 2.
        assertEquals(OrderDetailActivity.class, openTable1(croquetas(2) + "," + MENU, COLA).getClass());
        String screen = screen();
        assertTrue(screen, screen.contains("Mesa: | 1 | Camarero: | Lucía") && screen.contains("Comensales: | 2"));
        assertTrue(screen, screen.contains("aos_orders_rv[2]") && screen.contains("0001"));
        assertTrue(screen, screen.contains("1 | - Ración de croquetas caseras | 1 | - Ración de croquetas caseras")
                && screen.contains("- Menú del día | - Ensalada mixta | - Merluza a la plancha"));
        // tap returns the activity in front afterwards, so going back must land on OrdersActivity.
        assertEquals(OrdersActivity.class, tap("aos_back_btn").getClass());
    }

    @Test
    public void anOrderIsServedThenCanceled() throws Exception {
        openTable1(croquetas(1));
        tap("cvodwb_delivered_btn");
        assertEquals("order_served", openOrder(1).get("tablet_state").getAsString());
        assertTrue(screen(), screen().contains("| Entregado |"));

        // Cancelling asks for confirmation, and the stored state only becomes canceled after
        // "Aceptar" is tapped.
        tap("cvodwb_cancel_btn");
        tap("Aceptar");
        assertEquals("canceled", openOrder(1).get("tablet_state").getAsString());
    }

    @Test
    public void anOrderIsPaid() throws Exception {
        openTable1(croquetas(1));
        tap("cvodwb_paid_btn");
        assertTrue(openOrder(1).get("is_paid").getAsBoolean());
        String screen = screen();
        // Once the order is paid, the badge must read Pagado and the pay button must no longer be
        // in the dump.
        assertTrue(screen, screen.contains("| Pagado |") && !screen.contains("cvodwb_paid_btn"));
    }

    @Test
    public void linesAndMenuSectionsAreCheckedAndUnchecked() throws Exception {
        openTable1(croquetas(1) + "," + MENU);
        // "0" picks row 0 of the basket list. settle lets the work the pick started finish before
        // the stored line is read; the row must also be struck through by its paint flag. The
        // second pick on the same row unchecks it.
        device.pick("cvodwb_basket_rv", "0");
        device.settle();
        assertTrue(line(openOrder(1), 0).get("checked").getAsBoolean());
        assertTrue((firstRowName().getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        device.pick("cvodwb_basket_rv", "0");
        device.settle();
        assertFalse(line(openOrder(1), 0).get("checked").getAsBoolean());

        tap("bcmisr_menu_sub_item_tv#2");
        JsonArray sections = line(openOrder(1), 1).getAsJsonArray("selected_menu_sections");
        assertFalse(sections.get(0).getAsJsonObject().get("checked").getAsBoolean());
        assertTrue(sections.get(1).getAsJsonObject().get("checked").getAsBoolean());
        tap("bcmisr_menu_sub_item_tv#2");
        sections = line(openOrder(1), 1).getAsJsonArray("selected_menu_sections");
        assertFalse(sections.get(1).getAsJsonObject().get("checked").getAsBoolean());
    }

    // A row checked for the split and then reused for another row shows that row's own state.
    @Test
    public void aReusedSplitRowShowsWhetherItsOwnItemIsChecked() throws Exception {
        // The rows in adapter order are croquetas, cola and two menus. Only row 0 and the first
        // menu, row 2, get their split box ticked, because tap takes the first view with the id.
        openTable1(croquetas(1) + "," + COLA + "," + MENU + "," + MENU);
        tap("cvodwb_start_split_order_btn");
        tap("bcir_split_check_cb");
        tap("bmcir_split_check_cb");
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so all four
        // rows must fit on the screen.
        RecyclerView rows = (RecyclerView) device.current().findViewById(R.id.cvodwb_basket_rv);
        RecyclerView.ViewHolder dish = rows.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder menu = rows.findViewHolderForAdapterPosition(2);
        // Each ticked holder is bound to an unticked item of its own kind (the dish holder to
        // position 1, the menu holder to position 3), which must clear the box. Binding the dish
        // holder back to 0 ticks it again, so the state is kept with the item and not with the
        // view.
        rows.getAdapter().onBindViewHolder(dish, 1);
        rows.getAdapter().onBindViewHolder(menu, 3);
        assertFalse(((CheckBox) dish.itemView.findViewById(R.id.bcir_split_check_cb)).isChecked());
        assertFalse(((CheckBox) menu.itemView.findViewById(R.id.bmcir_split_check_cb)).isChecked());
        rows.getAdapter().onBindViewHolder(dish, 0);
        assertTrue(((CheckBox) dish.itemView.findViewById(R.id.bcir_split_check_cb)).isChecked());
    }

    // Mode 3 (am start with mode=3) shows the orders without the actions that change them.
    @Test
    public void modeThreeShowsNoEditCancelDeliveredPaidOrSplit() throws Exception {
        loginAndSync();
        createOrder(1, 1, 2, "carte", croquetas(1));
        open("OrderDetailActivity", "mode=3", "table_id=1");
        String screen = screen();
        // The print button stays in mode 3, while each id in the list below must be absent from
        // the dump.
        assertTrue(screen, screen.contains("0001") && screen.contains("cvodwb_print_btn"));
        for (String button : new String[]{"cvodwb_edit_btn", "cvodwb_cancel_btn", "cvodwb_delivered_btn",
                "cvodwb_paid_btn", "cvodwb_start_split_order_btn"}) {
            assertFalse(screen, screen.contains(button));
        }
    }

    /**
     * getChildAt(0) is the first attached child, which is row 0 only while the list is not
     * scrolled.
     */
    private TextView firstRowName() {
        RecyclerView rows = (RecyclerView) device.current().findViewById(R.id.cvodwb_basket_rv);
        return (TextView) rows.getChildAt(0).findViewById(R.id.bcir_name_item_tv);
    }

    @Test
    public void oneUnitIsSplitIntoANewOrder() throws Exception {
        openTable1(croquetas(2) + "," + COLA);
        // One of the two croquetas units is ticked before the split ends. The source keeps its 2
        // lines with quantity 1 left on the croquetas line, and the new order gets one line of
        // element 1000 with quantity 1: from 2 units, 1 stays and 1 moves.
        tap("cvodwb_start_split_order_btn");
        tap("bcir_split_check_cb");
        tap("cvodwb_end_split_order_btn");
        JsonArray orders = openOrders();
        assertEquals(2, orders.size());
        JsonObject source = orders.get(0).getAsJsonObject();
        JsonObject part = orders.get(1).getAsJsonObject();
        assertEquals(1, line(source, 0).get("quantity").getAsInt());
        assertEquals(2, source.getAsJsonArray("order_lines").size());
        assertEquals(1, part.getAsJsonArray("order_lines").size());
        assertEquals(1000, line(part, 0).get("element_id").getAsInt());
        assertEquals(1, line(part, 0).get("quantity").getAsInt());
        assertTrue(screen(), screen().contains("aos_orders_rv[2]"));
    }

    @Test
    public void twoOrdersAreMerged() throws Exception {
        // Two arguments give two orders. Both are selected, the second through "#2", and merging
        // must leave one order holding both lines.
        openTable1(croquetas(1), COLA);
        tap("aos_start_merge_orders_btn");
        tap("cvodwb_select_merge_order_btn");
        tap("cvodwb_select_merge_order_btn#2");
        tap("aos_end_merge_orders_btn");
        JsonArray orders = openOrders();
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).getAsJsonObject().getAsJsonArray("order_lines").size());
        String screen = screen();
        assertTrue(screen, screen.contains("aos_orders_rv[1]") && !screen.contains("aos_start_merge_orders_btn"));
    }

    @Test
    public void ordersAreMovedToAnotherTable() throws Exception {
        openTable1(croquetas(1));
        tap("aos_start_move_orders_btn");
        tap("cvodwb_select_merge_order_btn");
        tap("aos_end_move_orders_btn");
        device.pick("md_contentRecyclerView", "3"); // table 4
        device.settle();
        assertEquals(4, openOrder(1).get("table_id").getAsInt());
        // Nothing is left on table 1: back to the tables, where table 4 has the order.
        assertEquals(OrdersActivity.class, device.current().getClass());
        assertTrue(screen(), screen().contains("| 4 | 0001 |"));
    }

    @Test
    public void theTablesWaiterIsChanged() throws Exception {
        openTable1(croquetas(1));
        tap("aos_waiter_iv");
        // The waiter is picked by name, and the stored waiter_id must become 3, the id the test
        // data gives Carmen.
        device.pick("md_contentRecyclerView", "Carmen");
        device.settle();
        assertEquals(3, openOrder(1).get("waiter_id").getAsInt());
        assertTrue(screen(), screen().contains("Camarero: | Carmen"));
    }

    @Test
    public void theTablesDinersAreChanged() throws Exception {
        openTable1(croquetas(1));
        tap("aos_dinners_iv");
        // "3" picks the fourth row counting from 0, which is 4 diners; the same counting makes "3"
        // table 4 in the move test.
        device.pick("md_contentRecyclerView", "3");
        device.settle();
        assertEquals(4, openOrder(1).get("dinners").getAsInt());
        assertTrue(screen(), screen().contains("Comensales: | 4"));
    }

    @Test
    public void theTableIsClosed() throws Exception {
        openTable1(croquetas(1));
        // Closing asks for confirmation and then returns to the tables list. Table 1 then has no
        // open orders, while stored(true) must still list the one closed order.
        tap("aos_close_table_btn");
        assertEquals(OrdersActivity.class, tap("Aceptar").getClass());
        assertEquals(0, openOrders().size());
        assertEquals(1, stored(true).getAsJsonArray("orders").size());
        assertFalse(screen(), screen().contains("0001"));
    }

    @Test
    public void theNoticeIsClearedFromTheTable() throws Exception {
        loginAndSync();
        createOrder(1, 1, 2, "carte", croquetas(1));
        // The notice is raised through the service before the screen is opened, so the detail
        // screen has to show it from the loaded data, not from a tap.
        call("POST", "services/1/activate_notice", null);
        openOrdersScreen();
        tap("cvot_order_cv");
        assertTrue(screen(), screen().contains("aos_notice_cancel_fab"));
        tap("aos_notice_cancel_fab");
        assertFalse(table(1).get("notice").getAsBoolean());
        String screen = screen();
        assertTrue(screen, screen.contains("El pedido ha sido atendido") && !screen.contains("aos_notice_cancel_fab"));
    }

    @Test
    public void anOrderIsEditedInTheBasket() throws Exception {
        openTable1(croquetas(1));
        assertEquals(BasketActivity.class, tap("cvodwb_edit_btn").getClass());
        tap("bir_plus_item_basket_btn");
        assertEquals(OrderDetailActivity.class, tap("ab_order_btn").getClass());
        int croquetas = 0;
        // The quantities are summed over every line because the extra unit may be kept as a new
        // line of 1 or joined into one line of 2. Either way every line must be element 1000, with
        // 2 units in all.
        for (JsonElement line : openOrder(1).getAsJsonArray("order_lines")) {
            assertEquals(1000, line.getAsJsonObject().get("element_id").getAsInt());
            croquetas += line.getAsJsonObject().get("quantity").getAsInt();
        }
        assertEquals(2, croquetas);
        assertTrue(screen(), screen().contains("1 | - Ración de croquetas caseras | 1 | - Ración de croquetas caseras"));
        // Once the order has been sent from the basket, the basket must no longer be flagged as an
        // order update.
        assertFalse(MemoryProvider.getInstance().getBasket().isOrderUpdate());
    }

    @Test
    public void anOrdersTicketIsPrintedByWifiAndByUsb() throws Exception {
        openTable1(croquetas(2));
        tap("cvodwb_print_btn");
        tap("WIFI");
        // The bytes the test printer received are decoded as GBK. Checking "Mesa: 1\n" with its
        // line end means a ticket for table 10 would not pass.
        String ticket = printer.getReceivedText("GBK");
        assertTrue(ticket, ticket.contains("Mesa: 1\n") && ticket.contains("Croquetas caseras"));

        // A USB printer is attached before the second print, so the USB choice has a device to
        // send to.
        device.usb();
        tap("cvodwb_print_btn");
        tap("USB");
        // The printer at the cable's end reads what was sent on a thread of its own.
        String screen = screen();
        // Polls for up to 5 seconds, settling and appending each dump so that a report shown only
        // briefly is not lost. If the marker never comes, indexOf gives -1 and substring throws,
        // failing the test with an exception instead of the assertion message.
        for (long end = System.currentTimeMillis() + 5000; !screen.contains("usb printer:") && System.currentTimeMillis() < end; ) {
            device.settle();
            screen += screen();
        }
        String usb = screen.substring(screen.indexOf("usb printer:"));
        assertTrue(screen, usb.contains("Mesa: 1\n") && usb.contains(" 2 R Croquetas caseras"));
    }

    @Test
    public void aTicketIsPrintedByWifiEachTimeItIsAskedFor() throws Exception {
        openTable1(croquetas(2));
        for (int i = 1; i <= 2; i++) {
            // The received text is cleared each round, so the second round cannot pass on the
            // first ticket's bytes.
            printer.clear();
            tap("cvodwb_print_btn");
            tap("WIFI");
            String ticket = printer.getReceivedText("GBK");
            assertTrue(i + ": " + ticket, ticket.contains("Mesa: 1\n") && ticket.contains("Croquetas caseras"));
        }
    }

    @Test
    public void aPrinterOutOfPaperPrintsAgainOnceRefilled() throws Exception {
        openTable1(croquetas(2));
        // The usual printer is stopped so that the app reaches the out-of-paper socket from
        // printerPort instead.
        printer.stop();
        try (ServerSocket noPaper = printerPort(50)) {
            // Answers one connection with the status byte and ends. Being a daemon, it cannot keep
            // the JVM alive if the app never connects; if accept is still waiting when the try
            // block closes the socket, it throws IOException, which is swallowed.
            Thread status = new Thread(() -> {
                try {
                    Socket connection = noPaper.accept();
                    // The printer's status byte: bit 6, out of paper.
                    connection.getOutputStream().write(0x40);
                } catch (IOException e) {
                    // The test has ended.
                }
            });
            status.setDaemon(true);
            status.start();
            tap("cvodwb_print_btn");
            tap("WIFI");
            assertEquals(MemoryProvider.getInstance().getAppTranslation().getCommunicationFailedWithPrinterMessage(),
                    ShadowToast.getTextOfLatestToast());
        }
        // Restarting at DEFAULT_PORT and printing again shows the earlier failure left nothing
        // stuck: the next ticket goes through whole.
        printer.start(PrinterStandIn.DEFAULT_PORT);
        tap("cvodwb_print_btn");
        tap("WIFI");
        String ticket = printer.getReceivedText("GBK");
        assertTrue(ticket, ticket.contains("Mesa: 1\n") && ticket.contains("Croquetas caseras"));
    }
}
