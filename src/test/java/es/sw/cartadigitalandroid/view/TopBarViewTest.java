/*
 * Drives the carte screen through OrderingTestBase and checks the top bar's three actions. The
 * basket total is shown on the order button. The waiter call is read back from the stub server's
 * orders for the table. The bill request leaves the carte for the landing screen.
 */
package es.sw.cartadigitalandroid.view;

import com.google.gson.JsonObject;

import org.junit.Test;

import es.sw.cartadigitalandroid.OrderingTestBase;
import es.sw.cartadigitalandroid.view.activities.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The carte's top bar: the basket total (J21), calling the waiter (J26) and asking for the bill (J27). */
public class TopBarViewTest extends OrderingTestBase {

    @Test
    public void addingADishWithAChosenPriceShowsTheBasketTotal() throws Exception {
        openCarte("Carta");
        // Croquetas caseras has two prices: a list asks which one.
        tap("cvp_add_btn");
        device.pick("list", "Media ración - 5.50 €");
        device.settle();
        String screen = device.screen();
        assertTrue(screen, screen.contains("PEDIR | 5.50€"));
        // Ensalada mixta has one: it goes straight in.
        tap("cvp_add_btn#2");
        screen = device.screen();
        assertTrue(screen, screen.contains("PEDIR | 13.50€"));
    }

    @Test
    public void callingTheWaiterSetsTheTableNoticeOnTheServer() throws Exception {
        loginAndSync();
        // Table 2 is picked in configuration before the carte opens, and the server's entry for
        // table 2 is read afterwards to see its notice flag.
        tap("al_config_carte_btn");
        device.pick("ac_table_sp", "Mesa 2");
        device.back();
        device.settle();
        open("CarteSelectionActivity");
        tap("Carta");
        tap("ctbv_call_waiter_ll");
        tap("Confirmar");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Has avisado al camarero"));
        JsonObject table = serverGet("services/get_orders?restaurant_id=1&table_id=2")
                .getAsJsonArray("tables").get(0).getAsJsonObject();
        assertTrue(table.get("notice").getAsBoolean());
    }

    @Test
    public void askingForTheBillClosesTheCarte() throws Exception {
        openCarte("Carta");
        // The question comes a second after the tap.
        tap("ctbv_pay_bill_ll");
        String screen = device.screen();
        assertTrue(screen, screen.contains("traiga la cuenta"));
        tap("Confirmar");
        assertEquals(LandingActivity.class, device.current().getClass());
    }
}
