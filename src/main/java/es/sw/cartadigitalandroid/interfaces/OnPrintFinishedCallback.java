/*
 * Signals, with no arguments, that a print job has finished.
 */
package es.sw.cartadigitalandroid.interfaces;

public interface OnPrintFinishedCallback {
    void onPrintFinished();
}
