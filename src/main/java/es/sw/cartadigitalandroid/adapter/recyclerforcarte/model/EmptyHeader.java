/*
 * Stateless header placeholder row; it holds no title or other data.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.model;

public class EmptyHeader implements DrinkSectionViewModel {
}
