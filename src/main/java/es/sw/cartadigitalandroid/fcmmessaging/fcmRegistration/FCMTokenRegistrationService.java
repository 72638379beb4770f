/*
 * Uploads a push messaging token to the backend and records the outcome in preferences.
 * sendRegistrationToServer builds a device registration from the device UUID and the token, then
 * runs the call synchronously. It routes every outcome through onTokenUpload: HTTP success, HTTP
 * error or a thrown exception. That method writes two flags together, sentTokenToServer in the
 * default shared preferences and enabled_notifications through QuickstartPreferences. Both are set
 * true on success and false otherwise, and a failure is also logged.
 */
package es.sw.cartadigitalandroid.fcmmessaging.fcmRegistration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import es.sw.cartadigitalandroid.domain.androidinfo.AndroidInfo;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.DeviceRegistrationPost;
import es.sw.fcm.QuickstartPreferences;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class FCMTokenRegistrationService {
    private final static String TAG = FCMTokenRegistrationService.class.getSimpleName();

    private final static String OS_ANDROID_VALUE = "android";

    private Context context;

    public FCMTokenRegistrationService(Context context) {
        this.context = context;
    }

    /**
     * call.execute blocks until the server answers, so this must not run on Android's main thread,
     * where synchronous network calls are rejected.
     */
    public void sendRegistrationToServer(String token) {
        String id = AndroidInfo.getDeviceUUID(context);

        final Call<SoftwhisperApiClient.SimpleResponse> call = RetrofitServiceGenerator
                    .createService(SoftwhisperApiClient.class)
                    .registerDevice(new DeviceRegistrationPost(
                            new DeviceRegistrationPost.Device(OS_ANDROID_VALUE, id, token, 0)));

        try {
            Response<SoftwhisperApiClient.SimpleResponse> execution = call.execute();
            // A 2xx reply can still report failure in its body, so success comes from the body's
            // own flag rather than from the HTTP status alone.
            if (execution.isSuccessful()) {
                SoftwhisperApiClient.SimpleResponse response = execution.body();
                onTokenUpload(response.isSuccess(), response.getErrors());
            } else {
                onTokenUpload(false, execution.errorBody().string());
            }
        } catch (IOException ex) {
            onTokenUpload(false, ex.getMessage());
            ex.printStackTrace();
        } catch (Exception ex) {
            onTokenUpload(false, ex.getMessage());
            ex.printStackTrace();
        }
    }

    protected void onTokenUpload(boolean success, String errorMessage) {
        if (success) {
            markTokenAsSended();
            markEnabledPushNotifications();
        } else {
            markTokenAsNotSended();
            markDisabledPushNotifications();
            Log.e(TAG, "error uploading token: " + errorMessage);
        }
    }

    private void markDisabledPushNotifications () {
        QuickstartPreferences.setBoolean(context, "enabled_notifications", false);
    }

    private void markEnabledPushNotifications () {
        QuickstartPreferences.setBoolean(context, "enabled_notifications", true);
    }

    private void markTokenAsSended() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();

    }

    private void markTokenAsNotSended() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
    }

}
