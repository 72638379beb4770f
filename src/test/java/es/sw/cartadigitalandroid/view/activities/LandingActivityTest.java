package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LandingActivityTest extends AppTestBase {

    @Test
    public void loginSyncsAndShowsTheLanguages() {
        assertEquals(LandingActivity.class, loginAndSync().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("ilv_language_buttons_ll#2"));
    }
}
