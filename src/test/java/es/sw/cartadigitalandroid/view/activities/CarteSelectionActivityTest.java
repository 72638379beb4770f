/*
 * Checks the carte selection screen after a sync. There is one button per carte section in order,
 * the survey button sits in the sixth slot with none after it, and each kind of button opens its
 * own activity.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CarteSelectionActivityTest extends AppTestBase {

    // J13
    @Test
    public void oneButtonPerCarteSectionAndTheSurvey() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Carta | Tapas | Menús | Bebidas | Cafés | Encuesta de satisfacción"));
        assertTrue(screen, screen.contains("scv_carte_button_rl#5 acs_survey_btn"));
        assertFalse(screen, screen.contains("scv_carte_button_rl#6"));

        // Menús opens the digital carte on the menus, whose first text is the day menu. Going back
        // returns to the selection screen before the survey button is tapped.
        assertEquals(DigitalCarteActivity.class, tap("Menús").getClass());
        assertTrue(device.screen(), device.screen().startsWith("[DigitalCarteActivity]\n  texts: Menú del día |"));
        device.back();
        device.settle();
        assertEquals(CustomerSatisfactionSurveyActivity.class, tap("acs_survey_btn").getClass());
    }
}
