/*
 * A database row whose one value Gson reads from "value". Its id is generated by the database, not
 * taken from the reply.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The restaurant's default locale (restaurant "selectable").
 */
@DatabaseTable
public class Selectable {

    @DatabaseField(generatedId = true)
    int id;

    @SerializedName("value")
    @DatabaseField
    String value;

    /**
     * The no-argument constructor used by ORMLite.
     */
    public Selectable() {
    }

    public String getValue() {
        return value;
    }
}
