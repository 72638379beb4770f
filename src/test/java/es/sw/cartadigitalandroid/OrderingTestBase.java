/*
 * Shared steps for ordering tests: openCarte goes from login through the carte selection screen to
 * one section, and serverGet reads the stub server's state as JSON so a test can compare it with
 * what the screens did.
 */
package es.sw.cartadigitalandroid;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the ordering jobs' tests share: the carte opened as the launcher does, and the server's state.
 */
public abstract class OrderingTestBase extends AppTestBase {

    /** Logs in and syncs, opens the carte selection as am start does and taps one of its sections. */
    protected Activity openCarte(String section) throws Exception {
        // The selection screen is opened only after the sync, so its cartes are already loaded.
        loginAndSync();
        open("CarteSelectionActivity");
        return tap(section);
    }

    /** A GET on the server's API (path relative to its base URL), as JSON. */
    protected JsonObject serverGet(String path) throws Exception {
        // path is appended as is, so it must fit the base URL's slashes.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        // An error status makes getInputStream throw, and a reply whose top level is not a JSON
        // object makes getAsJsonObject throw, so either fails the test.
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            // Disconnects whether or not parsing succeeded.
            connection.disconnect();
        }
    }
}
