// Stand-in for the android-styled-dialogs library's ISimpleDialogListener (com.avast.android.dialogs),
// which no registry serves: the answers of a dialog with positive, negative and neutral buttons.
package com.avast.android.dialogs.iface;

/**
 * Receives which button of a dialog was pressed, with the request code the dialog was shown with.
 */
public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
