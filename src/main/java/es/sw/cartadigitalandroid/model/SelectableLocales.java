/*
 * The database row and Gson shape for one language the guest can choose. Gson fills value and
 * photo_name from the reply, and setRestaurant links the row to its Restaurant before storing.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One language the guest can choose: its locale code and the file name of its flag in the image
 * folder.
 */
@DatabaseTable
public class SelectableLocales {

    @DatabaseField(generatedId = true)
    int id;

    @SerializedName("value")
    @DatabaseField
    String value;

    @SerializedName("photo_name")
    @DatabaseField
    String photoName;

    /**
     * transient keeps this out of Gson. For ORMLite, foreignAutoCreate inserts the restaurant if
     * it has no row yet, and foreignAutoRefresh loads it whenever this row is read.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient Restaurant restaurant;

    public SelectableLocales() {
    }

    public String getValue() {
        return value;
    }

    /**
     * A bare file name: ImageLoader prefixes the image folder's path to it.
     */
    public String getPhotoName() {
        return photoName;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }
}
