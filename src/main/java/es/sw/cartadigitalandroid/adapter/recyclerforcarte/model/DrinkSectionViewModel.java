/*
 * Empty marker interface that lets drinks, headers and placeholders share one row list.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.model;

public interface DrinkSectionViewModel {
}
