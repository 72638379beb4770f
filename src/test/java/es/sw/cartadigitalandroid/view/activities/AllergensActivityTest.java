/*
 * Opens a dish's detail from the carte and picks the first allergens entry, then checks the
 * allergens screen. A dish shows its list with the fat origin, and the anisakis notice appears for
 * a fish dish but not for one without fish.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AllergensActivityTest extends AppTestBase {

    // J18: from a dish's allergens; the anisakis notice only for fish
    @Test
    public void aDishsAllergensWithFatsOriginAndAnisakisNotice() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap("Carta");
        tap("Croquetas caseras");
        device.pick("apd_allergens_rv", "0");
        device.settle();
        assertEquals(AllergensActivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Alérgenos | Gluten | Huevos | Lácteos | Aceite de oliva"));
        assertFalse(screen, screen.contains("anisakis"));

        tap("aa_back_btn");
        tap("apd_back_btn");
        // Going back twice returns to the carte, where the Principales group is expanded to reach
        // the fish dish.
        device.pick("adc_sections_elv", "Principales");
        device.settle();
        tap("Merluza a la plancha");
        device.pick("apd_allergens_rv", "0");
        device.settle();
        screen = device.screen();
        assertTrue(screen, screen.contains("Alérgeno | Pescado | El pescado para consumir crudo ha sido congelado previamente (anisakis)."));
    }
}
