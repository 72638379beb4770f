/*
 * Walks the configuration screen after a sync. Table, waiter and screensaver choices are saved to
 * SharedPrefs. The basket is deleted. The update downloads the restaurant and its photos again and
 * returns to the landing screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ConfigurationActivityTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    // J11
    @Test
    public void staffSetUpTheTabletAndUpdateDownloadsEverythingAgain() {
        loginAndSync();
        // A dish is put in the basket directly, so the delete button has something to clear.
        MemoryProvider.getInstance().getBasket().addOneUnitToBasket(MemoryProvider.getInstance().getCartes()
                .getFoodSection(10, 0).getDishList().get(2).getBasketItemOnlyOnePrice());
        tap("al_config_carte_btn");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Cocina | Barra") && screen.contains("Versión "));
        assertTrue(screen, screen.contains("ac_table_sp[7] ac_waiter_sp[4]"));

        device.pick("ac_table_sp", "Mesa 2");
        device.pick("ac_waiter_sp", "Javier");
        tap("ac_screensaver_sw");
        // The waiter's id is also 2, and both values are already stored right after they are
        // picked, before the screen is left.
        assertEquals(2, SharedPrefs.getLastTableSelectedId(app));
        assertEquals(2, SharedPrefs.getLastWaiterSelectedId(app));
        assertFalse(SharedPrefs.isScreensaverEnabled(app));

        tap("ac_delete_basket_btn");
        assertFalse(MemoryProvider.getInstance().getBasket().hasAnyItemAtBasket());
        assertEquals("Se ha borrado el pedido", ShadowToast.getTextOfLatestToast());
        // With the basket empty, the delete button is disabled.
        assertFalse(device.current().findViewById(R.id.ac_delete_basket_btn).isEnabled());

        tap("ac_back_btn");
        tap("al_config_carte_btn");
        assertTrue(device.screen(), device.screen().contains("Mesa 2 | Camarero | Javier | "));

        // The current restaurant is kept and the cached logo deleted. The update then shows as a
        // new restaurant object and a logo file downloaded again.
        Restaurant before = MemoryProvider.getInstance().getRestaurant();
        File logo = new File(new File(app.getExternalCacheDir(), "img"),
                MemoryProvider.getInstance().getLogoPhotoRestaurant().getPhotoFileName());
        assertTrue(logo.delete());
        assertEquals(LandingActivity.class, tap("ac_update_app_btn").getClass());
        assertTrue(device.screen(), device.screen().contains("ilv_language_buttons_ll#2"));
        assertNotSame(before, MemoryProvider.getInstance().getRestaurant());
        assertTrue(logo.length() > 0);
    }
}
