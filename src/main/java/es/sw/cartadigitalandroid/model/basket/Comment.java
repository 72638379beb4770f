/*
 * Holds the free-text note attached to a basket entry; @Expose lets Gson serialize the field when
 * unexposed fields are excluded.
 */
package es.sw.cartadigitalandroid.model.basket;

import com.google.gson.annotations.Expose;

public class Comment {

    @Expose
    String comment;

    public Comment(String comment) {
        this.comment = comment;
    }

    /**
     * Null text reads as an empty string.
     */
    public String getText() {
        return comment != null ? comment : "";
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
