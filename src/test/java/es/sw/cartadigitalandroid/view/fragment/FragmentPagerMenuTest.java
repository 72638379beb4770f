/*
 * Opens the Menús section of the carte, adds the tasting menu with one button, and checks the
 * order bar's total and then the basket's row for it.
 */
package es.sw.cartadigitalandroid.view.fragment;

import org.junit.Test;

import es.sw.cartadigitalandroid.OrderingTestBase;

import static org.junit.Assert.assertTrue;

/** J22: a tasting menu goes into the basket whole, with every dish and drink it has. */
public class FragmentPagerMenuTest extends OrderingTestBase {

    /**
     * The bar shows "45.00€" with no space and the basket row "45.00 €" with one. The courses are
     * expected in this order, joined by " / ".
     */
    @Test
    public void addingATastingMenuPutsAllItsCoursesInTheBasket() throws Exception {
        openCarte("Menús");
        tap("Menú degustación");
        tap("fpwh_add_menu_btn");
        String screen = device.screen();
        assertTrue(screen, screen.contains("PEDIR | 45.00€"));
        tap("ctbv_order_ll");
        screen = device.screen();
        assertTrue(screen, screen.contains("Menú degustación | 45.00 €"));
        assertTrue(screen, screen.contains("- Boquerones en vinagre / - Merluza a la plancha / - Solomillo de ternera"
                + " / - Tarta de queso / - Ribera del Duero roble / - Albariño"));
    }
}
