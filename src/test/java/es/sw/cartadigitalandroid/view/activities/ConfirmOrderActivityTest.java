package es.sw.cartadigitalandroid.view.activities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import es.sw.cartadigitalandroid.OrderingTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: confirming the basket prints the kitchen and bar tickets, creates the order and empties the basket. */
public class ConfirmOrderActivityTest extends OrderingTestBase {

    @Test
    public void confirmingPrintsTheTicketsAndCreatesTheOrder() throws Exception {
        openCarte("Bebidas");
        tap("cvp_add_btn");
        device.pick("list", "Copa - 3.50 €");
        device.settle();
        device.back();
        device.settle();
        tap("Carta");
        tap("cvp_add_btn#2");
        tap("ctbv_order_ll");
        tap("ab_order_btn");
        device.pick("aco_table_sp", "Mesa 1");
        // No waiter is chosen: the app sends -1 for none.
        device.pick("aco_diners_sp", "2");
        tap("aco_confirm_btn");

        assertEquals(DigitalCarteActivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("PEDIR | Restaurante La Plaza"));
        String tickets = printer.getReceivedText("GBK");
        // The kitchen's ticket (dishes) comes first, then the bar's (drinks), each with the table,
        // waiter and diners.
        int bar = tickets.indexOf("Rioja crianza");
        assertTrue(tickets, tickets.indexOf("Ensalada mixta") >= 0 && tickets.indexOf("Ensalada mixta") < bar);
        assertTrue(tickets, tickets.substring(bar).indexOf("Ensalada mixta") < 0);
        assertTrue(tickets, tickets.contains("Mesa: 1\nCamarero: N/D\nNumero de comensales: 2\n"));

        JsonArray orders = serverGet("services/get_orders?restaurant_id=1").getAsJsonArray("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(1, order.get("table_id").getAsInt());
        assertEquals(2, order.get("dinners").getAsInt());
        assertEquals("11.50", order.get("total").getAsString());
    }
}
