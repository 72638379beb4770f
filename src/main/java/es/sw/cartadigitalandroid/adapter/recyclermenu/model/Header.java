/*
 * Holds a title set at construction and returns an empty string for a null title.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.model;

public class Header {

    private String title;

    public Header(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title != null ? title : "";
    }
}
