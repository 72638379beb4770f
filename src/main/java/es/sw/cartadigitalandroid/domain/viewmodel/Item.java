/*
 * Contract shared by list entries: a type, a display name, a position, and whether taps on the
 * entry are handled.
 */
package es.sw.cartadigitalandroid.domain.viewmodel;

public interface Item {

    int getType();
    String name();
    int getPosition();

    boolean isClickable();
}
