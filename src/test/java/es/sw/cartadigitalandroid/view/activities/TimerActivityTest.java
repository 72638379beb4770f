/*
 * Checks the inactivity timer on the carte selection screen. The tap at 60 seconds restarts the
 * count, so after 89 more seconds the screen is still there, and 2 more bring the screensaver.
 * Closing the screensaver returns to the landing screen's languages.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimerActivityTest extends AppTestBase {

    @Test
    public void theScreensaverComesAfter90SecondsWithoutInputAndGoesOnATap() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        device.waitSeconds(60);
        device.tap("Bienvenido");
        device.waitSeconds(89);
        assertEquals(CarteSelectionActivity.class, device.current().getClass());

        device.waitSeconds(2);
        assertEquals(ScreensaverStaticActivity.class, device.current().getClass());
        assertEquals(LandingActivity.class, tap("asst_close_btn").getClass());
        assertTrue(device.screen(), device.screen().contains("ilv_language_buttons_ll#2"));
    }
}
