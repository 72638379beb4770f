/*
 * Drives the app through the device and server helpers inherited from AppTestBase to check push
 * handling. A data message given as key=value pairs must show a notification reading the
 * restaurant name and the message joined by a dash, with or without a path, and posted on a
 * channel that exists. A new push token must be registered with the server once, tagged with the
 * android OS, after which the sentTokenToServer preference is true.
 */
package es.sw.cartadigitalandroid.fcmmessaging.notificationsReception;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FcmListenerServiceTest extends AppTestBase {

    @Test
    public void aDataMessageShowsANotificationOnItsChannel() {
        device.launch();
        // Each entry is a key=value pair of the message data. The path is optional, as the next
        // test leaves it out.
        device.push(new String[]{"restaurant_id=1", "restaurant_name=La Plaza", "message=Nuevo menú del día", "path=/menu/"});
        String screen = device.screen();
        assertTrue(screen, screen.contains("notification: La Plaza - Nuevo menú del día"));

        // From Android 8 a notification is shown only on a channel that exists.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow of the manager lists every notification posted, so exactly one must
        // exist for this single message.
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertNotNull(notifications.get(0).getChannelId());
        assertNotNull(manager.getNotificationChannel(notifications.get(0).getChannelId()));
    }

    @Test
    public void aDataMessageWithoutPathIsShownToo() {
        device.launch();
        device.push(new String[]{"restaurant_id=1", "restaurant_name=La Plaza", "message=Cerramos el lunes"});
        String screen = device.screen();
        assertTrue(screen, screen.contains("notification: La Plaza - Cerramos el lunes"));
    }

    @Test
    public void aNewTokenRegistersTheDevice() {
        device.launch();
        // The server then holds one device carrying this token, and no other.
        device.token("token-1");
        assertEquals(1, server.getDevices().size());
        JsonObject registered = server.getDevices().get(0).getAsJsonObject();
        assertEquals("token-1", registered.get("token").getAsString());
        assertEquals("android", registered.get("os").getAsString());
        // After registration the default shared preferences must hold sentTokenToServer as true.
        // The fallback of false would fail the check if the key were never written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("sentTokenToServer", false));
    }
}
