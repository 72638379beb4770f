/*
 * Wraps one Drink as a row of the drink-section list and hands it back through a getter.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.model;

import es.sw.cartadigitalandroid.model.Drink;

public class DrinkViewModel implements DrinkSectionViewModel {

    private Drink drink;

    public DrinkViewModel(Drink drink) {
        this.drink = drink;
    }

    public Drink getDrink() {
        return drink;
    }
}
