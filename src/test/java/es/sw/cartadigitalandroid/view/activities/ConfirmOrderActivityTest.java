/*
 * Exercises the confirm step end to end against the stub printer and stub server. Confirming
 * prints a kitchen ticket and a bar ticket, creates the order on the server and returns to the
 * carte with an empty basket. A second test blocks the bar's printer so the order is cancelled. A
 * third calls WifiConnection directly to see a send fail before any connection. The helper builds
 * the shared start: one glass of wine and one salad at table 1.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import es.sw.cartadigitalandroid.OrderingTestBase;
import es.sw.cartadigitalandroid.printer.WifiConnection;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: confirming the basket prints the kitchen and bar tickets, creates the order and empties the basket. */
public class ConfirmOrderActivityTest extends OrderingTestBase {

    @Test
    public void confirmingPrintsTheTicketsAndCreatesTheOrder() throws Exception {
        orderADrinkAndADishAtTable1();
        // No waiter is chosen: the app sends -1 for none.
        device.pick("aco_diners_sp", "2");
        tap("aco_confirm_btn");

        assertEquals(DigitalCarteActivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("PEDIR | Restaurante La Plaza"));
        // The stub printer's bytes are decoded as GBK text.
        String tickets = printer.getReceivedText("GBK");
        // The kitchen's ticket (dishes) comes first, then the bar's (drinks), each with the table,
        // waiter and diners.
        int bar = tickets.indexOf("Rioja crianza");
        // The salad must come before the wine and never after it, so it is on the kitchen ticket
        // only.
        assertTrue(tickets, tickets.indexOf("Ensalada mixta") >= 0 && tickets.indexOf("Ensalada mixta") < bar);
        assertTrue(tickets, tickets.substring(bar).indexOf("Ensalada mixta") < 0);
        assertTrue(tickets, tickets.contains("Mesa: 1\nCamarero: N/D\nNumero de comensales: 2\n"));

        JsonArray orders = serverGet("services/get_orders?restaurant_id=1").getAsJsonArray("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(1, order.get("table_id").getAsInt());
        assertEquals(2, order.get("dinners").getAsInt());
        // 3.50 for the glass plus 8.00 for the salad gives 11.50. The server stores the diners
        // under the key dinners.
        assertEquals("11.50", order.get("total").getAsString());
    }

    @Test
    public void aSecondPrinterThatHasNotAnsweredCancelsTheOrder() throws Exception {
        orderADrinkAndADishAtTable1();
        // The printers' port takes one more connection and then answers none: the kitchen's
        // printer connects, the bar's has not answered when its 3 s wait ends.
        printer.stop();
        try (ServerSocket port = printerPort(1); Socket waiting = new Socket()) {
            waiting.connect(port.getLocalSocketAddress());
            device.tap("aco_confirm_btn");
            // The pause lets the printer connections start. Each idleFor of 3.1 s runs the main
            // looper past one 3 s wait, once for each printer.
            Thread.sleep(500);
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(Duration.ofMillis(3100));
            looper.idleFor(Duration.ofMillis(3100));
            device.settle();
        }
        assertEquals(MemoryProvider.getInstance().getAppTranslation().getCommunicationFailedWithPrinterMessage(),
                ShadowToast.getTextOfLatestToast());
        // The printer failure comes before the order is created, so the server has no orders.
        assertEquals(0, serverGet("services/get_orders?restaurant_id=1").getAsJsonArray("orders").size());
    }

    @Test
    public void aSendFailureBeforeAnyConnectionIsReported() throws Exception {
        final String[] failure = new String[1];
        // No connection is started before sending. The send fails, and the failure callback gets a
        // message naming the printer in capitals.
        WifiConnection connection = new WifiConnection(RuntimeEnvironment.getApplication(), 1, "Cocina", "127.0.0.1",
                new WifiConnection.OnPrintAdvise() {
                    public void onPrinterConnectionSuccess(String message) { }
                    public void onPrinterConnectionFailure(String message) { }
                    public void onPrinterDataSendFailed(String message) { failure[0] = message; }
                });
        // Nothing has connected yet, so the send fails.
        connection.sendPrintMessage("Mesa: 1");
        // The failure is reported asynchronously, so the test waits and then runs pending
        // main-looper work before reading it.
        Thread.sleep(500);
        device.settle();
        assertTrue(failure[0], failure[0] != null && failure[0].contains("(COCINA)"));
        connection.stopCommunication();
    }

    /** A glass of wine and a salad in the basket, on the confirm screen with table 1 picked. */
    private void orderADrinkAndADishAtTable1() throws Exception {
        openCarte("Bebidas");
        tap("cvp_add_btn");
        // The drink is priced at 3.50 a glass. Going back returns to the carte selection so the
        // food carte can be opened.
        device.pick("list", "Copa - 3.50 €");
        device.settle();
        device.back();
        device.settle();
        tap("Carta");
        tap("cvp_add_btn#2");
        tap("ctbv_order_ll");
        // ab_order_btn goes from the basket to the confirm screen, where table 1 is picked and no
        // waiter is.
        tap("ab_order_btn");
        device.pick("aco_table_sp", "Mesa 1");
    }
}
