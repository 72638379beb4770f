/*
 * Receives push messages and token refreshes. A message with a data payload becomes a system
 * notification. NotificationCenter reads its fields, the restaurant name becomes the title (or the
 * app name when it is empty), and the restaurant id groups the notifications. A new token is
 * passed straight to FCMTokenRegistrationService for upload.
 */
package es.sw.cartadigitalandroid.fcmmessaging.notificationsReception;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.fcmmessaging.fcmRegistration.FCMTokenRegistrationService;

import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {
    private static String TAG = "FcmListenerService";
    /**
     * Static counter incremented before each notification, so the first one posted uses id 2. Each
     * later one gets a fresh id instead of replacing the previous one, and the count starts over
     * when the process restarts.
     */
    private static int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map data = message.getData();

        // A message with no data map posts nothing here and is only logged.
        if (message.getData().size() > 0) {
            handleNotification(from, data);
            Log.d(TAG, "Message data payload: " + message.getData());

        } else {
            Log.d(TAG, "Not message data payload");
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        new FCMTokenRegistrationService(this).sendRegistrationToServer(token);
    }

    protected void handleNotification(String from, Map data) {
        NOTIFICATION_ID++;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCenter mNotificationCenter = new NotificationCenter(data);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel_id")
                .setSmallIcon(R.drawable.ic_logo_push_notification)
                .setContentTitle(mNotificationCenter.getTitle().isEmpty() ? getResources().getString(R.string.app_name) : mNotificationCenter.getTitle())
                .setContentText(mNotificationCenter.getMessage())
                .setGroup(mNotificationCenter.getRestaurantId())
                .setDefaults(Notification.DEFAULT_ALL);
        mNotificationCenter.isMenuNotification();
        mNotificationCenter.isOrderNotification();

    /* Notification channels for Android Oreo. */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // On Android O and later a notification is shown only if its channel exists. The
            // channel_id channel used by the builder is therefore created before notify, and
            // creating an existing channel again is harmless.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", getString(R.string.name_channel_notifications), importance);


            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        mBuilder.setAutoCancel(true);
        if(mNotificationManager != null) {
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

}
