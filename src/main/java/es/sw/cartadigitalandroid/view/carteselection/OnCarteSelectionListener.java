/*
 * Callback taking a CarteSection; the selection views give it to each button.
 */
package es.sw.cartadigitalandroid.view.carteselection;

import es.sw.cartadigitalandroid.model.CarteSection;

public interface OnCarteSelectionListener {
    void onCarteSelectionClick(CarteSection carteSection);
}
