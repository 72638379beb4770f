/*
 * Holds one carousel entry, with title, description, photo name, photo URL and a type string, read
 * from JSON by Gson and stored by ORMLite. The type is compared against three fixed strings to
 * classify the entry as promo, featured or video.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class CarouselItem {

    /**
     * Taken from the payload's "id" key rather than generated locally.
     */
    @SerializedName("id")
    @DatabaseField
    int id;

    @SerializedName("title")
    @DatabaseField
    String title;

    @SerializedName("photo_name")
    @DatabaseField
    String photoName;

    @SerializedName("photo_url")
    @DatabaseField
    String photoUrl;

    @SerializedName("description")
    @DatabaseField
    String description;

    @SerializedName("type")
    @DatabaseField
    String type;

    private final String PROMO = "promo";
    private final String FEATURED = "featured";
    private final String VIDEO = "video";

    public CarouselItem () {}

    public CarouselItem(int id, String title, String photoName, String photoUrl, String description, String type) {
        this.id = id;
        this.title = title;
        this.photoName = photoName;
        this.photoUrl = photoUrl;
        this.description = description;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Never returns null: a missing photo name becomes "".
     */
    public String getPhotoName() {
        return (this.photoName == null ? "" : this.photoName);
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Calls equals on the constant, so a null type gives false here and in isFeatured and isVideo;
     * any other string matches none of the three kinds.
     */
    public boolean isPromo () {
        return PROMO.equals(type);
    }

    public boolean isFeatured () {
        return FEATURED.equals(type);
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isVideo() {
        return VIDEO.equals(type);
    }

}
