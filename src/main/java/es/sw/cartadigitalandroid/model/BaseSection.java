/*
 * Base for top-level menu sections, holding server id, name, position and per-locale name
 * translations. Gson fills it and ORMLite stores it with an eager translation collection. Three
 * foreign back-references tie a row to the food, drink or menu carte section it belongs to.
 * SORT_BY_POSITION orders sections by position, and name lookups fall back to the untranslated
 * name.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.Collection;
import java.util.Comparator;

public abstract class BaseSection {

    /**
     * Comparator that compares sections by position, ascending
     */
    public final static Comparator<BaseSection> SORT_BY_POSITION = new Comparator<BaseSection>() {
        @Override
        public int compare(BaseSection a, BaseSection b) {
            return a.getPosition() < b.getPosition() ? -1 : a.getPosition() == b.getPosition() ? 0 : 1;
        }
    };

    @SerializedName("server_id")
    @DatabaseField
    protected int serverId;

    @SerializedName("name")
    @DatabaseField
    protected String name = null;

    @SerializedName("position")
    @DatabaseField
    protected int position;

    @DatabaseField(generatedId = true)
    protected int id;

    @SerializedName("translations")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    protected Collection<Translation> translationList = null;

    /**
     * These back-references are transient, so Gson skips them; they are assigned through the
     * setters below.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    transient FoodCarteSection foodCarteSection;

    @DatabaseField(foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    transient DrinkCarteSection drinkCarteSection;

    @DatabaseField(foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    transient MenuCarteSection menuCarteSection;

    public int getServerId () {
        return this.serverId;
    }

    public String getName () {
        return this.name;
    }

    /**
     * Returns the name of the first translation whose locale equals the argument. Falls back to
     * name when there is no list, no match, or the matching translation's name is null. An empty
     * translated name is returned as is.
     */
    public String getNameWithLang (String locale) {
        if (this.translationList == null)
            return name;

        for (Translation translation: translationList) {
            if (translation.getLocale().equals(locale)) {
                return (translation.getName() != null ? translation.getName() : name);
            }
        }

        return name;
    }

    public int getPosition () {
        return this.position;
    }

    public Collection<Translation> getTranslationList() {
        return this.translationList;
    }

    /**
     * Returns null when there is no list or no translation has that exact locale.
     */
    public Translation getTranslationWithLang(String lang) {
        if (getTranslationList() == null)
            return null;

        for (Translation translation : getTranslationList()) {
            if (translation.getLocale().equals(lang))
                return translation;
        }

        return null;
    }

    /**
     * True whenever getNameWithLang returns non-null, which includes the fallback to the base
     * name. For example, a section named "Starters" with no translations gives true for any
     * locale.
     */
    public boolean hasTranslation (String locale) {
        return getNameWithLang(locale) != null;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setPosition (int pos) {
        this.position = pos;
    }

    public void setTranslationList (Collection<Translation> translationList) {
        this.translationList = translationList;
    }

    public void setId (int id) {
        this.id = id;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setFoodCarteSection(FoodCarteSection foodCarteSection) {
        this.foodCarteSection = foodCarteSection;
    }

    public void setDrinkCarteSection(DrinkCarteSection drinkCarteSection) {
        this.drinkCarteSection = drinkCarteSection;
    }

    public void setMenuCarteSection(MenuCarteSection menuCarteSection) {
        this.menuCarteSection = menuCarteSection;
    }
}
