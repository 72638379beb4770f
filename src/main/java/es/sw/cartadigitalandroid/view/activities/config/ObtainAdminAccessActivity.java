/*
 * Asks staff for the restaurant's code before they can reach the back office. onCreate caches the
 * restaurant and app translation from MemoryProvider and relabels the title and both buttons,
 * keeping layout defaults where a text is empty. Both button clicks arrive at onClick: confirm
 * runs checkCode, which finishes with a result only on a match, while cancel finishes at once.
 */
package es.sw.cartadigitalandroid.view.activities.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.TimerActivity;

/**
 * Staff check before the orders back office: asks for the restaurant's code ("confirm_code").
 * RESULT_OK on the right code; a message on a wrong one; RESULT_CANCELED on back or cancel.
 */
public class ObtainAdminAccessActivity extends TimerActivity implements View.OnClickListener {

    /**
     * Read by checkCode, which trims its text and clears it after a miss.
     */
    private EditText codeET;
    /**
     * Holds the expected code; cached in onCreate and only read afterwards.
     */
    private Restaurant restaurant;
    /**
     * Supplies the screen's labels and the wrong-code message.
     */
    private BaseTranslation appTranslation;

    public static Intent newIntent(Context context) {
        return new Intent(context, ObtainAdminAccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtain_admin_access);

        restaurant = MemoryProvider.getInstance().getRestaurant();
        appTranslation = MemoryProvider.getInstance().getAppTranslation();

        codeET = (EditText) findViewById(R.id.aoaa_code_et);
        TextView titleTV = (TextView) findViewById(R.id.aoaa_title_tv);
        Button confirmBTN = (Button) findViewById(R.id.aoaa_confirm_btn);
        Button cancelBTN = (Button) findViewById(R.id.aoaa_cancel_btn);

        if (!appTranslation.getCodeWaiterText().isEmpty()) {
            titleTV.setText(appTranslation.getCodeWaiterText());
        }
        if (!appTranslation.getConfirmText().isEmpty()) {
            confirmBTN.setText(appTranslation.getConfirmText());
        }
        if (!appTranslation.getCancelText().isEmpty()) {
            cancelBTN.setText(appTranslation.getCancelText());
        }
        confirmBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id is ignored, so views wired to this listener later do nothing unless a case
        // is added.
        switch (view.getId()) {
            case R.id.aoaa_confirm_btn:
                checkCode();
                break;
            case R.id.aoaa_cancel_btn:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * The keyboard is hidden first so the message that follows is not covered by it.
     */
    private void checkCode() {
        uiHideKeyboard(codeET);
        // Surrounding spaces are dropped, so " 1234 " matches a code of "1234"; the comparison
        // itself is exact and case-sensitive.
        String code = codeET.getText().toString().trim();
        // A restaurant without a code lets no one in.
        if (restaurant.hasCode() && restaurant.getCode().equals(code)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // The activity stays open after a miss, with the field cleared for another try.
            codeET.setText("");
            String wrongText = appTranslation.getCodeWaiterWrongText();
            // Falls back to the app's own string resource when the restaurant sends no translation
            // for this message.
            showMessage(wrongText.isEmpty() ? getString(R.string.screens_code_wrong) : wrongText);
        }
    }
}
