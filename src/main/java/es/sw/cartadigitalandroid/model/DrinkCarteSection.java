/*
 * Drink kind of carte section, whose drink sections Gson fills from drink_sections and ORMLite
 * loads eagerly, nested up to four levels. List access returns copies, and
 * getSizeOfAllDrinkSubSections counts subsections across all sections.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class DrinkCarteSection extends CarteSection {

    @SerializedName("drink_sections")
    @ForeignCollectionField(eager = true, maxEagerLevel = 4)
    protected Collection<DrinkSection> drinkSectionCollection;

    /**
     * Copies the collection into a new ArrayList on each call, so reordering or editing the result
     * leaves the stored collection unchanged.
     */
    public List<DrinkSection> getDrinkSectionList() {
        return drinkSectionCollection  == null ?
                new ArrayList<DrinkSection>() : new ArrayList<>(drinkSectionCollection);
    }

    public Collection<DrinkSection> getDrinkSectionCollection() {
        return drinkSectionCollection;
    }

    /**
     * True only when there is at least one drink section.
     */
    public boolean hasDrinkSectionList(){
        return getDrinkSectionCollection() != null && !getDrinkSectionCollection().isEmpty();
    }

    //region Setter
    public void setDrinkSectionCollection(Collection<DrinkSection> drinkSectionCollection) {
        this.drinkSectionCollection = drinkSectionCollection;
    }

    /**
     * Sum of the subsection counts over all drink sections. For one carte this sets the valid flat
     * indexes for Cartes.getDrinkSubSection, from 0 to the total minus 1.
     */
    public int getSizeOfAllDrinkSubSections() {

        int number = 0;
        for (DrinkSection section : getDrinkSectionList()) {
            number +=  section.getDrinkSubSectionList().size();
        }
        return number;
    }
    //endregion
}
