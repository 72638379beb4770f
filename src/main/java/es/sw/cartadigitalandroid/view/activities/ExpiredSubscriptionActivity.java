/*
 * Shows why the cartes are closed: the restaurant's blurred theme photo and name, and one of two
 * translated messages picked by comparing the device clock with the restaurant's date. Both the
 * restaurant and the app translation are read from MemoryProvider in onCreate and used without a
 * null check, so they must be loaded before this activity starts. The close button is the only
 * action, and it just finishes the activity.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shown instead of the cartes when the subscription check fails. It only says so, in the
 * restaurant's texts, and leads back to the language screen, never into the menu.
 */
public class ExpiredSubscriptionActivity extends BaseActivity implements View.OnClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, ExpiredSubscriptionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_subscription);

        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
        BaseTranslation appTranslation = MemoryProvider.getInstance().getAppTranslation();

        ImageLoader.makeBlur(restaurant.getTheme().getPhotoFileName(),
                (ImageView) findViewById(R.id.aes_background_iv));
        ((TextView) findViewById(R.id.aes_title_tv)).setText(restaurant.getName());

        // A device date before the server's date of the last sync means the clock was set back.
        String message = isClockBeforeServerDate(restaurant)
                ? appTranslation.getSubscriptionMessageHacked()
                : appTranslation.getSubscriptionMessageExpired();
        // An empty translation keeps the layout's own text instead of blanking it; the close label
        // below follows the same rule.
        if (!message.isEmpty()) {
            ((TextView) findViewById(R.id.aes_message_tv)).setText(message);
        }

        Button closeBTN = (Button) findViewById(R.id.aes_close_btn);
        if (!appTranslation.getCloseText().isEmpty()) {
            closeBTN.setText(appTranslation.getCloseText());
        }
        closeBTN.setOnClickListener(this);
    }

    /**
     * The date is parsed as yyyy-MM-dd, which gives midnight of that day in the device's time
     * zone, so only a clock set to an earlier day counts; on the stored day itself the current
     * time is already past midnight. A null or malformed date throws inside the try and yields
     * false, which shows the expired message.
     */
    private boolean isClockBeforeServerDate(Restaurant restaurant) {
        try {
            Date serverDate = new SimpleDateFormat("yyyy-MM-dd").parse(restaurant.getActualDate());
            return new Date().before(serverDate);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Only finishes; no result is set for the caller.
        finish();
    }
}
