// Stand-in for the Crashlytics crash-report service (com.crashlytics.android), which cannot be
// had here: it sends no reports and only logs the user identifier that they would carry.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "User identifier: " + identifier);
    }
}
