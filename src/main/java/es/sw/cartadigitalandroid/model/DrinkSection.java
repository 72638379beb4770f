/*
 * Drink section holding a collection of drink subsections, which Gson reads from
 * drink_sub_sections and ORMLite loads eagerly.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class DrinkSection extends BaseSection {

    @SerializedName("drink_sub_sections")
    @ForeignCollectionField(eager = true, maxEagerLevel = 3)
    Collection<DrinkSubSection> drinkSubSectionCollection;

    public Collection<DrinkSubSection> getDrinkSubSectionCollection() {
        return drinkSubSectionCollection;
    }

    /**
     * Returns a new list copy, or a new empty list when the collection is null, so callers can
     * iterate and sort it without touching the stored collection.
     */
    public List<DrinkSubSection> getDrinkSubSectionList() {
        return drinkSubSectionCollection != null ?
                new ArrayList<>(drinkSubSectionCollection) : new ArrayList<DrinkSubSection>();
    }

    public void setDrinkSubSectionCollection(Collection<DrinkSubSection> drinkSubSectionCollection) {
        this.drinkSubSectionCollection = drinkSubSectionCollection;
    }
}
