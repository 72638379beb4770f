/*
 * Opens a drink from the drinks section and checks its detail screen: the name, the glass and
 * bottle prices on one line, the designation text, and that back returns to the carte.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DrinkDetailActivityTest extends AppTestBase {

    // J17
    @Test
    public void aDrinkShowsItsPricesAndDescription() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap("Bebidas");
        assertEquals(DrinkDetailActivity.class, tap("Rioja crianza").getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Rioja crianza"));
        assertTrue(screen, screen.contains("Copa: 3.50 €   Botella: 18.00 €"));
        assertTrue(screen, screen.contains("D.O.Ca. Rioja"));
        assertEquals(DigitalCarteActivity.class, tap("apd_back_btn").getClass());
    }
}
