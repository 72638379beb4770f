/*
 * Section header row holding a title; getTitle turns a null title into an empty string, so callers
 * never get null.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.model;

public class Header implements DrinkSectionViewModel {

    private String title;

    public Header(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
