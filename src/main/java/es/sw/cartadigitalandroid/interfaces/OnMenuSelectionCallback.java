/*
 * Lets a menu selection clear the UI or switch the type of cards shown.
 */
package es.sw.cartadigitalandroid.interfaces;

public interface OnMenuSelectionCallback {
    void clearUI();
    void changeTypeOfCards(int type);
}
