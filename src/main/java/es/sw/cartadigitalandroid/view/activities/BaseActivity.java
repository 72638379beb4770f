/*
 * Base class for every screen. It keeps at most one progress dialog, opened by showProgressLoading
 * and closed by hideProgressLoading, and these two are meant to be called in pairs around
 * asynchronous work. It also shows OK message dialogs, hides the soft keyboard and gives the image
 * folder path. For two-button dialogs, the chosen button reaches the subclass through
 * ISimpleDialogListener, together with the caller's request code.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.text.UtilsPath;

/**
 * Parent of every activity: progress indicator, message dialogs, keyboard and image folder helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The progress dialog currently shown, or null when none is showing.
     */
    private MaterialDialog progressDialog;

    public void showProgressLoading() {
        // Repeated calls while the dialog is visible return early, so dialogs never pile up.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // Shows an indeterminate spinner that the user cannot cancel, so only hideProgressLoading
        // closes it.
        progressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Safe to call when nothing is showing.
     */
    public void hideProgressLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when nothing was showing, so the next show always builds a
        // new dialog.
        progressDialog = null;
    }

    public void showMessage(String message) {
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText(R.string.popup_ok)
                .show();
    }

    public void showMessage(String title, String message) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .positiveText(R.string.popup_ok)
                .show();
    }

    /**
     * The answer reaches the activity through its ISimpleDialogListener with the same request code.
     */
    public void showMessageWithOkCancelListener(String title, String message, String positiveText,
                                                String negativeText, final int requestCode) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A subclass that does not implement ISimpleDialogListener gets no
                        // callback, and the dialog simply closes.
                        if (!(BaseActivity.this instanceof ISimpleDialogListener)) {
                            return;
                        }
                        ISimpleDialogListener listener = (ISimpleDialogListener) BaseActivity.this;
                        switch (which) {
                            case POSITIVE:
                                listener.onPositiveButtonClicked(requestCode);
                                break;
                            case NEGATIVE:
                                listener.onNegativeButtonClicked(requestCode);
                                break;
                            // Any button other than positive or negative is reported as neutral.
                            default:
                                listener.onNeutralButtonClicked(requestCode);
                                break;
                        }
                    }
                })
                .show();
    }

    public void uiHideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input service or the field is missing.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public String getPathImages() {
        return UtilsPath.getPathImage(this);
    }
}
