/*
 * Covers the landing screen's start, login, demo, sync, reconnect, language and subscription
 * paths. Each test sets up SharedPrefs and the device's network switch, launches, and checks the
 * activity reached, the screen dump, the latest toast and what SharedPrefs and MemoryProvider
 * hold. One test stops the test server to get the no-connection message. Another moves the default
 * time zone, which restoreClock puts back after every test so later tests see the normal clock.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.TimeZone;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingActivityTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so this captures the zone as it was before
     * each test begins.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    // J1: not logged in -> the login form; logged in, nothing stored and offline -> reconnect.
    @Test
    public void startShowsTheLoginFormOrReconnect() {
        // With no restaurant id stored, the launch shows the login form.
        device.launch();
        assertTrue(device.screen(), device.screen().contains("al_login_btn"));

        // Closes the first launch so the second starts from scratch.
        closeApp();
        // Storing restaurant id 1 counts as logged in without a login. Offline and with nothing
        // stored, the start goes to ReconnectActivity.
        SharedPrefs.setRestaurantId(app, 1);
        device.network(false);
        device.launch();
        assertEquals(ReconnectActivity.class, device.current().getClass());
    }

    // J2
    @Test
    public void loginSyncsAndShowsTheLanguages() {
        assertEquals(LandingActivity.class, loginAndSync().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("ilv_language_buttons_ll#2"));
        // After a real login neither the login button nor the end-demo button is shown.
        assertFalse(screen, screen.contains("al_login_btn") || screen.contains("al_end_demo_btn"));
        assertEquals(1, SharedPrefs.getRestaurantId(app));
        assertFalse(SharedPrefs.isDemo(app));
    }

    @Test
    public void aLoginThatFailsSaysWhyAndKeepsTheForm() {
        device.launch();
        device.type("al_email_et", "laplaza@restaurant.example");
        // With only the e-mail typed, the password field ends up with an error set on it.
        tap("al_login_btn");
        assertNotNull(((EditText) device.current().findViewById(R.id.al_pass_et)).getError());

        device.type("al_pass_et", "wrong");
        tap("al_login_btn");
        assertEquals("E-mail o contraseña incorrectos", ShadowToast.getTextOfLatestToast());

        // With the server stopped the login request fails. The app reports this as no internet,
        // keeps the form and stores no login.
        server.stop();
        device.type("al_pass_et", "plaza-2024");
        tap("al_login_btn");
        assertEquals("Activa la conexión a internet", ShadowToast.getTextOfLatestToast());
        assertTrue(device.screen(), device.screen().contains("al_login_btn"));
        assertFalse(SharedPrefs.hasRestaurantLogued(app));
    }

    // Any password, a built-in code too, goes to the server's login.
    @Test
    public void aRestaurantIdWithACodeAsThePasswordLoadsNothing() {
        device.launch();
        // A restaurant id as the e-mail with a numeric code as the password is refused like any
        // wrong credentials.
        device.type("al_email_et", "1");
        device.type("al_pass_et", "20248610");
        tap("al_login_btn");
        assertEquals("E-mail o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertTrue(device.screen(), device.screen().contains("al_login_btn"));
        assertFalse(SharedPrefs.hasRestaurantLogued(app));
    }

    // J3
    @Test
    public void aDemoIsPickedFromTheListAndSynced() {
        device.launch();
        tap("al_try_demo_carte_btn");
        assertTrue(device.screen(), device.screen().contains("dialog texts: Selecciona una de nuestras DEMOS"));
        // The demo is picked by its visible text from the dialog's list view; settle lets the sync
        // that follows finish.
        device.pick("list", "Marisqueria 'El Ancla'");
        device.settle();
        String screen = device.screen();
        assertTrue(screen, screen.contains("ilv_language_buttons_ll#2") && screen.contains("al_end_demo_btn"));
        assertTrue(SharedPrefs.isDemo(app));
        assertEquals(1, SharedPrefs.getRestaurantId(app));
    }

    // J4 (and J1's sync branch): a tablet logged in before syncs at start; every photo is saved.
    @Test
    public void startSyncsTheRestaurantAndSavesItsPhotos() {
        SharedPrefs.setRestaurantId(app, 1);
        device.launch();
        assertTrue(device.screen(), device.screen().contains("ilv_language_buttons_ll#2"));
        assertEquals("Restaurante La Plaza", MemoryProvider.getInstance().getRestaurant().getName());
        assertFalse(MemoryProvider.getInstance().getCartes().getFoodCarteSectionList().isEmpty());
        assertFalse(MemoryProvider.getInstance().getTableList().isEmpty());

        // Photos are saved under "img" in the external cache directory. Each one must be a
        // non-empty file with an update time, and exactly one must be of type QR_PHOTO.
        File folder = new File(app.getExternalCacheDir(), "img");
        int qrPhotos = 0;
        for (Photo photo : MemoryProvider.getInstance().getPhotoList()) {
            assertTrue(photo.getPhotoFileName(), new File(folder, photo.getPhotoFileName()).length() > 0);
            assertNotNull(photo.getPhotoFileName(), photo.getPhotoUpdatedAt());
            qrPhotos += photo.getType() == Photo.QR_PHOTO ? 1 : 0;
        }
        assertEquals(1, qrPhotos);
    }

    // J5
    @Test
    public void offlineStartShowsTheStoredRestaurant() {
        loginAndSync();
        // After a full sync an offline launch still reaches the languages from what was stored,
        // with no reconnect screen.
        device.network(false);
        device.launch();
        assertEquals(LandingActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("ilv_language_buttons_ll#2"));
        assertEquals("Restaurante La Plaza", MemoryProvider.getInstance().getRestaurant().getName());
    }

    // J6: retry stays while offline, then syncs once the network is back.
    @Test
    public void reconnectRetriesTheSyncWhenTheNetworkIsBack() {
        SharedPrefs.setRestaurantId(app, 1);
        device.network(false);
        device.launch();
        // Retrying while offline stays on ReconnectActivity and toasts the no-connection text.
        assertEquals(ReconnectActivity.class, tap("ra_reconnect_btn").getClass());
        assertEquals("Activa la conexión a internet", ShadowToast.getTextOfLatestToast());

        device.network(true);
        // Once the network is back, the same button syncs and goes on to the landing screen.
        assertEquals(LandingActivity.class, tap("ra_reconnect_btn").getClass());
        assertTrue(device.screen(), device.screen().contains("ilv_language_buttons_ll#2"));
    }

    // J6: cancel logs the tablet out.
    @Test
    public void cancellingReconnectLogsOut() {
        SharedPrefs.setRestaurantId(app, 1);
        device.network(false);
        device.launch();
        // Cancel returns to the landing screen's login form and clears the stored login.
        assertEquals(LandingActivity.class, tap("ra_cancel_btn").getClass());
        assertTrue(device.screen(), device.screen().contains("al_login_btn"));
        assertFalse(SharedPrefs.hasRestaurantLogued(app));
    }

    // J7: a demo synced at start is ended: logged out, database and photos wiped.
    @Test
    public void endingTheDemoLogsOutAndWipes() {
        SharedPrefs.setRestaurantId(app, 1);
        SharedPrefs.setDemo(app, true);
        device.launch();
        File folder = new File(app.getExternalCacheDir(), "img");
        // The sync at start has downloaded photos, so the folder is not empty before the demo
        // ends.
        assertTrue(folder.list().length > 0);

        tap("al_end_demo_btn");
        assertTrue(device.screen(), device.screen().contains("al_login_btn"));
        assertFalse(SharedPrefs.hasRestaurantLogued(app));
        assertFalse(SharedPrefs.isDemo(app));
        assertEquals(0, folder.list().length);
        // Rebuilding MemoryProvider from storage shows the wipe reached the stored data, not just
        // memory.
        MemoryProvider.init(app);
        assertFalse(MemoryProvider.getInstance().isRestaurantLoaded());
    }

    // J8 and J9: a language, then the subscription check (the server's has ended): the expired
    // screen in that language, which closes back to the languages.
    @Test
    public void aLanguageLeadsToTheExpiredScreen() {
        loginAndSync();
        // Tapping this language button sets the language to English, as the next line checks.
        assertEquals(ExpiredSubscriptionActivity.class, tap("ilv_language_buttons_ll#2").getClass());
        assertEquals("en", MemoryProvider.getInstance().getLanguage().getLang());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Restaurante La Plaza | This restaurant's subscription has expired."));
        assertTrue(screen, screen.contains("Close"));

        assertEquals(LandingActivity.class, tap("aes_close_btn").getClass());
        assertTrue(device.screen(), device.screen().contains("ilv_language_buttons_ll#2"));
    }

    // The subscription check offline: with the clock right, with an unreadable date, with the
    // clock set back (the device's date before the server's of the last sync).
    @Test
    public void offlineTheSubscriptionCheckStillRefuses() {
        // The sync runs with the default zone set to one far ahead of UTC, so the server date
        // stored at sync is read in that zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        loginAndSync();
        device.network(false);
        String expired = "La suscripción de este restaurante ha caducado.";

        // The expired message comes out in Spanish.
        assertEquals(ExpiredSubscriptionActivity.class, tap("ilv_language_buttons_ll").getClass());
        assertTrue(device.screen(), device.screen().contains(expired));
        tap("aes_close_btn");

        Object restaurant = MemoryProvider.getInstance().getRestaurant();
        // The stored server date is swapped for text that cannot be parsed; the check must still
        // refuse. The original is put back afterwards so the clock case below reads a real date.
        String serverDate = ReflectionHelpers.getField(restaurant, "actualDate");
        ReflectionHelpers.setField(restaurant, "actualDate", "no date");
        assertEquals(ExpiredSubscriptionActivity.class, tap("ilv_language_buttons_ll").getClass());
        tap("aes_close_btn");
        ReflectionHelpers.setField(restaurant, "actualDate", serverDate);

        // 26 hours behind the zone of the sync: the device's date is before the server's.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        assertEquals(ExpiredSubscriptionActivity.class, tap("ilv_language_buttons_ll").getClass());
        // Because the device date is now before the stored server date, a different message is
        // shown.
        assertTrue(device.screen(), device.screen().contains("La fecha del dispositivo no es correcta."));
    }

    // J10
    @Test
    public void partnerPageLoadsOnlineAndSaysSoOffline() {
        device.launch();
        // The partner page is a WebView; its shadow gives the last URL the activity asked it to
        // load.
        Activity page = tap("al_subscription_btn");
        assertEquals(SubscriptionActivity.class, page.getClass());
        assertEquals("https://app.partners.example/partners_access",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_subscription_wv)).getLastLoadedUrl());
        device.back();
        device.settle();

        device.network(false);
        tap("al_subscription_btn");
        // Offline, the same button shows the no-connection text instead.
        assertTrue(device.screen(), device.screen().contains("Sin conexión a internet"));
    }

    /** Back on the landing screen and OK to "Cerrar ...": the app is closed. */
    private void closeApp() {
        // Back on the landing screen asks for confirmation. "Aceptar" finishes the app, leaving no
        // current activity.
        device.back();
        device.settle();
        tap("Aceptar");
        assertNull(device.current());
    }
}
