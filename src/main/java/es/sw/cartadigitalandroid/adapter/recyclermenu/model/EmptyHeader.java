/*
 * Holds no data, so an instance is marked only by its class.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.model;

public class EmptyHeader {

    public EmptyHeader() {
    }
}
