/*
 * Composes set menus from the "Menús" section by tapping dishes and drinks by name. It checks the
 * running summary line and the order button's total once the menu is added to the order.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.OrderingTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J23: composing a set menu, fixed (one pick a page, moving on by itself) or flexible. */
public class MenuActivityTest extends OrderingTestBase {

    @Test
    public void aFixedMenuTakesOnePickAPageAndATappedDrinkComesOffAgain() throws Exception {
        openCarte("Menús");
        tap("fpwh_add_menu_btn");
        // In a fixed menu each tap fills its page and moves on to the next by itself, so no next
        // button is tapped.
        for (String pick : new String[]{"Ensalada mixta", "Merluza a la plancha", "Tarta de queso"}) {
            tap(pick);
        }
        tap("Agua mineral");
        String screen = device.screen();
        assertTrue(screen, screen.contains("- Ensalada mixta / - Merluza a la plancha / - Tarta de queso / - Agua mineral"));
        device.back();
        device.settle();
        // The drink chosen is tapped again: it comes off (the picks hold server ids), so nothing is
        // asked yet.
        tap("Agua mineral");
        screen = device.screen();
        // No dialog appears in the dump, so removing the drink left the menu incomplete rather
        // than finished.
        assertFalse(screen, screen.contains("dialog"));
        tap("Refresco de cola");
        screen = device.screen();
        // The summary now ends with the cola in place of the water.
        assertTrue(screen, screen.contains("- Tarta de queso / - Refresco de cola | "));
        tap("Añadir al pedido");
        assertEquals(DigitalCarteActivity.class, device.current().getClass());
        screen = device.screen();
        // Adding the menu returns to the carte, whose order button shows the menu's price of
        // 14.50.
        assertTrue(screen, screen.contains("PEDIR | 14.50€"));
    }

    @Test
    public void aFlexibleMenuTakesSeveralPicksAPageAndMovesOnWithNext() throws Exception {
        openCarte("Menús");
        tap("Menú flexible");
        tap("fpwh_add_menu_btn");
        // In a flexible menu a second tap on the croquettes takes them off again, so only the
        // bravas remain from the first page.
        tap("Croquetas caseras");
        tap("Patatas bravas");
        tap("Croquetas caseras");
        // A flexible page only moves on with the next button.
        tap("am_next_section_btn");
        tap("Paella de marisco");
        tap("am_next_section_btn");
        tap("Flan casero");
        tap("am_next_section_btn");
        String screen = device.screen();
        // The summary holds the bravas, paella and flan, one pick per page.
        assertTrue(screen, screen.contains("| - Patatas bravas / - Paella de marisco / - Flan casero | "));
        tap("Añadir al pedido");
        screen = device.screen();
        assertTrue(screen, screen.contains("PEDIR | 18.00€"));
    }
}
