/*
 * Drink subsection holding its drinks, with a link back to its drink section and an ordering by
 * position. Its drinks can be read as a copied list, or filtered in place so that only enabled
 * ones remain.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

@DatabaseTable
public class DrinkSubSection extends BaseSubSection {

    /**
     * Orders by ascending position using comparisons, so it cannot overflow the way subtraction
     * could; positions 4 and 1 give 1.
     */
    public final static Comparator<DrinkSubSection> SORT_BY_POSITION = new Comparator<DrinkSubSection>() {

        public int compare(DrinkSubSection a, DrinkSubSection b) {
            return a.getPosition() < b.getPosition() ?
                    -1 : a.getPosition() == b.getPosition() ? 0 : 1;
        }
    };
    @SerializedName("drinks")
    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    Collection<Drink> drinkList;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    DrinkSection drinkSection;

    public DrinkSubSection() {
    }

    public Collection<Drink> getDrinkCollection() {
        return drinkList;
    }

    public List<Drink> getDrinkList() {
        return drinkList != null ? new ArrayList<>(drinkList) : new ArrayList<Drink>();
    }

    public void setDrinkList(Collection<Drink> drinkList) {
        this.drinkList = drinkList;
    }

    public DrinkSection getDrinkSection() {
        return drinkSection;
    }

    public void setDrinkSection(DrinkSection drinkSection) {
        this.drinkSection = drinkSection;
    }

    /**
     * Replaces the collection with a new list holding only the drinks whose isEnabled() equals
     * Boolean.TRUE, in their original order. A null collection is left null. After this call,
     * getDrinkCollection returns that plain list.
     */
    public void setListWithEnabledDrinks() {
        if (drinkList != null) {

            List<Drink> newList = new ArrayList<>();
            for (Drink drink : drinkList) {
                if (Boolean.TRUE.equals(drink.isEnabled())) {
                    newList.add(drink);
                }
            }
            setDrinkList(newList);
        }
    }
}
