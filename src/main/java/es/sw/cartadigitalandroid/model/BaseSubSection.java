/*
 * Base for subsections inside a section, holding server id, position, name and translations for
 * Gson and ORMLite. It implements Parcelable through a protected constructor and writeToParcel,
 * which share the order id, position, name, translations. Name lookup prefers a non-empty
 * translation and falls back to the raw name.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseSubSection implements Parcelable {

    @SerializedName("server_id")
    @DatabaseField
    protected int serverId;

    @SerializedName("position")
    @DatabaseField
    int position;

    @SerializedName("name")
    @DatabaseField

    String name = null;

    @SerializedName("translations")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    Collection<Translation> translationList = null;

    @DatabaseField(generatedId = true)
    int id;

    public int getServerId () {
        return this.serverId;
    }

    /**
     * Maps a null name to "", unlike getNameWithLang, which can return null.
     */
    public String getName () {
        return (this.name == null) ? "" : this.name;
    }

    /**
     * Falls back to name when there is no list, no translation with that exact locale, or the
     * matching translation's name is null or empty; for example, an empty translated name yields
     * name.
     */
    public String getNameWithLang (String locale) {
        if (translationList == null)
            return name;

        for (Translation translation: translationList) {
            if (translation.getLocale().equals(locale))
                return ((translation.getName() == null || translation.getName().isEmpty())? name : translation.getName());
        }

        return name;
    }

    public int getPosition () {
        return this.position;
    }

    public BaseSubSection () {}

    /**
     * Reads in writeToParcel's order. serverId is not in the parcel, so it stays 0 in a rebuilt
     * copy, and a null translation list comes back empty.
     */
    protected BaseSubSection(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        name = in.readString();
        ArrayList<Translation> tmp = new ArrayList<>();
        in.readList(tmp, Translation.class.getClassLoader());
        this.translationList = tmp;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setPosition (int pos) {
        this.position = pos;
    }

    public int getId () {
        return this.id;
    }

    public Collection<Translation> getTranslationList() {
        return this.translationList;
    }

    public void setId (int id) {
        this.id = id;
    }

    public void setTranslationList (Collection<Translation> translationList) {
        this.translationList = translationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the collection into an ArrayList for writeList; a null collection is written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeList(translationList != null ? new ArrayList<>(translationList) : null);
    }
}
