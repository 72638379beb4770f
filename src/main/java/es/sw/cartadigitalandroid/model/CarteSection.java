/*
 * Base model for one top-level section of a carte, filled from JSON by Gson through its
 * SerializedName keys and stored as a row by ORMLite. The numeric type code sets the kind of
 * section, and the is-methods, the drawable and the icon text all branch on it. Localized names
 * come from the attached translations, matched by exact locale string, with the plain name as
 * fallback.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import es.sw.cartadigitalandroid.R;

import java.util.Collection;

public abstract class CarteSection {

    /**
     * Values for the type field. DEFAULT matches none of the is-methods, so it falls through to
     * the drink branches below.
     */
    public static final int DEFAULT = -1;
    public static final int CARTE = 1;
    public static final int DRINKS = 2;
    public static final int MENU = 3;

    @DatabaseField(generatedId = true)
    protected int id;

    @SerializedName("name")
    @DatabaseField
    protected String name;

    /**
     * ORMLite loads this with the row, one level deep. getNameWithLang and
     * getTranslationWithLanguage scan it and treat null as having no translations.
     */
    @SerializedName("translations")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    protected Collection<Translation> translationList;

    @SerializedName("carte_position")
    @DatabaseField
    protected int position;

    @SerializedName("server_id")
    @DatabaseField
    protected int serverId;

    @SerializedName("carte_type_id")
    @DatabaseField
    protected int type;

    public int getServerId() {
        return serverId;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public boolean isCarte() {
        return type == CARTE;
    }

    public boolean isMenu() {
        return type == MENU;
    }

    public boolean isDrink() {
        return type == DRINKS;
    }

    public Collection<Translation> getTranslationList() {
        return translationList;
    }

    /**
     * Returns the name of the first translation whose locale equals lang. If that translation has
     * no name, or no translation matches, or lang is null, the plain name is returned, and unlike
     * getName that can be null.
     */
    public String getNameWithLang(String lang) {
        if (translationList != null) {
            for (Translation translation : translationList) {
                if (translation.getLocale().equals(lang)) {
                    return translation.getName() != null ? translation.getName() : name;
                }
            }
        }

        return name;
    }

    public Translation getTranslationWithLanguage(String lang) {
        if (getTranslationList() != null) {
            for (Translation translation : getTranslationList()) {
                if (translation.getLocale().equals(lang)) {
                    return translation;
                }
            }
        }

        return null;
    }

    /**
     * Any type other than CARTE or MENU, DEFAULT included, gets the drinks icon.
     * getFontAwesomeIconify works the same way.
     */
    public int getDrawableBackgroundInt() {
        if (isCarte()) {
            return R.drawable.ic_carte;
        }
        if (isMenu()) {
            return R.drawable.ic_menu;
        }
        return R.drawable.ic_drinks;
    }

    public String getFontAwesomeIconify() {
        if (isCarte()) {
            return "{fa-cutlery}";
        }
        if (isMenu()) {
            return "{fa-book}";
        }
        return "{fa-glass}";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTranslationList(Collection<Translation> translationList) {
        this.translationList = translationList;
    }
}
