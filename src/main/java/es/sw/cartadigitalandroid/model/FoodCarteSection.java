/*
 * Carte section holding food sections, mapped by Gson from the JSON key carte_sections and stored
 * by ORMLite as a foreign collection loaded eagerly up to four levels deep. Callers read the
 * sections either as the stored collection itself or as a fresh list copy. clone() builds a new
 * instance that reuses this one's collections.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class FoodCarteSection extends CarteSection implements Cloneable {

    @SerializedName("carte_sections")
    @ForeignCollectionField(eager = true, maxEagerLevel = 4)
    protected Collection<FoodSection> foodSectionCollection;

    public FoodCarteSection() {
    }

    public List<FoodSection> getFoodSectionList() {
        // Builds a new ArrayList on every call, empty when the collection is null, so callers can
        // sort or edit the result without touching the stored collection.
        return foodSectionCollection == null ? new ArrayList<FoodSection>(): new ArrayList<FoodSection>(foodSectionCollection);
    }

    public Collection<FoodSection> getFoodSectionCollection() {
        return foodSectionCollection;
    }

    public boolean hasFoodSectionList() {
        return getFoodSectionCollection() != null && !getFoodSectionCollection().isEmpty();
    }

    public void setFoodSectionCollection(Collection<FoodSection> foodSectionCollection) {
        this.foodSectionCollection = foodSectionCollection;
    }

    @Override
    public FoodCarteSection clone(){
        FoodCarteSection foodCarteSection = new FoodCarteSection();
        foodCarteSection.setId(this.id);
        foodCarteSection.setServerId(this.serverId);
        foodCarteSection.setPosition(this.position);
        foodCarteSection.setName(this.name);
        foodCarteSection.setType(this.type);
        foodCarteSection.setTranslationList(this.translationList);
        foodCarteSection.setFoodSectionCollection(this.foodSectionCollection);
        return foodCarteSection;
    }
}
