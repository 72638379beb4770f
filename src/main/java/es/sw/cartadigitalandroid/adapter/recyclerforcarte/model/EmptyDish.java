/*
 * Stateless placeholder row in the drink-section list; it carries no data.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.model;

public class EmptyDish implements DrinkSectionViewModel{
}
