package es.sw.cartadigitalandroid;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the ordering jobs' tests share: the carte opened as the launcher does, the frames a device
 * draws (Robolectric draws none, so a smooth page scroll would never end), and the server's state.
 */
public abstract class OrderingTestBase extends AppTestBase {

    /** Logs in and syncs, opens the carte selection as am start does and taps one of its sections. */
    protected Activity openCarte(String section) throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        return tap(section);
    }

    /** Lets the pagers' smooth scrolls run to their end, as the frames drawn on a device do. */
    protected void drawFrames() {
        device.waitSeconds(4);
        for (int frame = 0; frame < 2; frame++) {
            computeScroll(device.current().getWindow().getDecorView());
        }
        device.settle();
    }

    private static void computeScroll(View view) {
        if (view instanceof ViewPager) {
            view.computeScroll();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A GET on the server's API (path relative to its base URL), as JSON. */
    protected JsonObject serverGet(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
