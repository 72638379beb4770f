/*
 * Stores boolean flags under the key constants defined here. Both accessors use the same default
 * store, so a value written by setBoolean is what getBoolean reads back.
 */
package es.sw.fcm;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Preference keys and boolean accessors on the default shared preferences.
 */
public class QuickstartPreferences {

    public static final String ENABLE_NOTIFICATIONS = "enabled_notifications";

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    /**
     * apply() updates the in-memory value at once and writes it to disk in the background, so a
     * getBoolean call right after this sees the new value.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * Returns defaultValue when the key has never been written.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, defaultValue);
    }
}
