/*
 * Base activity that opens the static screensaver after 90 seconds without user interaction while
 * it is in the foreground. Every touch or key press, and each resume, cancels the pending callback
 * and posts it again; pausing cancels it. Whether to show the screensaver is re-evaluated at each
 * reset, not when the timer fires.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;

public class TimerActivity extends BaseActivity {

    /**
     * Delay in milliseconds, that is 90 seconds.
     */
    public final long SCREENSAVER_TIMEOUT = 90000;
    private boolean hasScreensaver;


    /**
     * Posted Runnables bypass this callback and run directly, so returning true here affects only
     * plain messages, which the shown code never sends.
     */
    private Handler showScreensaverHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    private Runnable showScreensaverCallback = new Runnable() {
        @Override
        public void run() {

            // Uses the value captured at the last reset; the screensaver starts on top of this
            // activity, which stays in the back stack.
            if (hasScreensaver) {
                Intent intent = ScreensaverStaticActivity.newIntent(TimerActivity.this);
                startActivity(intent);
            }

        }
    };


    private void initData() {
        hasScreensaver = isScreensaverEnabled();
    }


    /**
     * Worked cases: restaurant not loaded gives false; loaded with the saved setting already
     * checked gives the saved setting; loaded but not yet checked gives the restaurant's own flag.
     * getRestaurant is only called once isRestaurantLoaded is true, thanks to the &&
     * short-circuit.
     */
    protected boolean isScreensaverEnabled() {

        final boolean restaurantLoaded = MemoryProvider.getInstance().isRestaurantLoaded();
        final boolean restaurantHasScreensaver = restaurantLoaded && MemoryProvider.getInstance().getRestaurant().hasScreensaver();
        final boolean screensaverEnabled = SharedPrefs.isScreensaverEnabled(this);
        final boolean wasScreensaverAlreadyChecked = SharedPrefs.wasScreensaverAlreadyChecked(this);

        if (restaurantLoaded) {
            if (wasScreensaverAlreadyChecked) {
                return screensaverEnabled;
            } else {
                return restaurantHasScreensaver;
            }
        } else {
            return false;
        }
    }

    protected void resetScreensaverTimer() {
        initData();

        // Reseteo el contador para mostrar el screensaver
        showScreensaverHandler.removeCallbacks(showScreensaverCallback);
        // Removing first keeps at most one pending callback, so repeated interactions push the
        // deadline back instead of stacking several screensaver launches.
        showScreensaverHandler.postDelayed(showScreensaverCallback, SCREENSAVER_TIMEOUT);
    }


    protected void stopScreensaverTimer() {
        showScreensaverHandler.removeCallbacks(showScreensaverCallback);
    }

    @Override
    public void onUserInteraction() {
        resetScreensaverTimer();
    }


    @Override
    protected void onResume() {
        super.onResume();
        resetScreensaverTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this the callback could fire while another activity is in front and start the
        // screensaver over it.
        stopScreensaverTimer();
    }
}
