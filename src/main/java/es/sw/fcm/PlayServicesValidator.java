/*
 * Runs static checks on Google Play services through GoogleApiAvailability. Each method queries
 * the status again, so the methods can be called in any order. Typical use is to proceed if
 * areAvailable is true and to call recover when areRecoverable is true.
 */
package es.sw.fcm;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesValidator {

    private static final String TAG = PlayServicesValidator.class.getSimpleName();
    /**
     * Request code passed to the error dialog; the activity's result for the resolution comes back
     * under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean areAvailable(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);

        return resultCode == ConnectionResult.SUCCESS;
    }

    public static boolean areRecoverable(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);

        if (resultCode != ConnectionResult.SUCCESS) {
            return apiAvailability.isUserResolvableError(resultCode);
        }

        // A status of SUCCESS also counts as recoverable, so this method is true whenever
        // areAvailable is.
        return true;
    }

    public static void recover(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);

        if (resultCode != ConnectionResult.SUCCESS) {
            // Errors the user cannot resolve fall through without any dialog or other feedback.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
        }
    }
}
