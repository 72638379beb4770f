/*
 * Menu sub-section holding dishes and drinks, each an eager ORMLite foreign collection, plus an
 * optional foreign link to its parent menu. Getters come in two forms: the stored collection, or a
 * fresh list copy that is never null. The filter methods narrow the content by building new lists
 * and swapping them in. The sub-section is parcelled after its superclass fields, with the parent
 * link restored by the menu rather than by the sub-section itself. SORT_BY_POSITION orders
 * sub-sections by ascending position.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

@DatabaseTable
public class MenuSubSection extends BaseSubSection implements Parcelable {

    @SerializedName("dishes")
    @ForeignCollectionField(eager = true,maxEagerLevel = 2)
    Collection<Dish> dishList;

    @SerializedName("drinks")
    @ForeignCollectionField(eager = true,maxEagerLevel = 2)
    Collection<Drink> drinkList;

    /**
     * foreignAutoCreate and foreignAutoRefresh make ORMLite create the parent row when needed on
     * save and load it fully on read.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true,  foreignAutoRefresh = true)
    MenuSection menuSection;

    public MenuSubSection() {
    }

    public Collection<Dish> getDishCollection() {
        return dishList;
    }

    public Collection<Drink> getDrinkCollection() {
        return drinkList;
    }

    public List<Dish> getDishList() {
        // Copy for callers, empty rather than null when no dishes are set.
        return dishList == null ? new ArrayList<Dish>(): new ArrayList<Dish>(dishList);
    }

    public List<Drink> getDrinkList() {
        return drinkList == null ? new ArrayList<Drink>(): new ArrayList<Drink>(drinkList);
    }

    public boolean hasDishList(){
        return dishList != null && !dishList.isEmpty();
    }

    public boolean hasDrinkList(){
        return drinkList != null && !drinkList.isEmpty();
    }





    public MenuSection getMenuSection() {
        return menuSection;
    }

    public void setMenuSection(MenuSection menuSection) {
        this.menuSection = menuSection;
    }

    public void setDishList(Collection<Dish> dishList) {
        this.dishList = dishList;
    }

    public void setDrinkList(Collection<Drink> drinkList) {
        this.drinkList = drinkList;
    }

    public void setListWithEnabledDishes(){
        // A null dish collection stays null. Otherwise only dishes whose isEnabled equals
        // Boolean.TRUE survive, so a null flag counts as disabled.
        if(this.dishList!= null) {
            List<Dish> tmpList = new ArrayList<>();
            for (Dish dish : this.dishList) {
                if (Boolean.TRUE.equals(dish.isEnabled()))
                    tmpList.add(dish);
            }
            setDishList(tmpList);
        }
    }

    public void setListWithEnabledDrinks(){
        // Applies the same rule as for dishes, to drinks on their own, so each list must be
        // filtered by its own call.
        if(this.drinkList != null) {
            List<Drink> tmpList = new ArrayList<>();
            for (Drink drink : this.drinkList) {
                if (Boolean.TRUE.equals(drink.isEnabled()))
                    tmpList.add(drink);
            }
            setDrinkList(tmpList);
        }
    }

    /**
     * Unlike the enabled filters, this always leaves a non-null list, empty when there were no
     * dishes. Drinks are not filtered by allergens.
     */
    public void setDishListWithoutAllergenList(List<AllergenItem> allergenList){
        List<Dish> newDishList = new ArrayList<>();

        for(Dish dish: getDishList()){
            if(!dish.hasAnyAllergenOfThisAllergenList(allergenList))
                newDishList.add(dish);
        }
        setDishList(newDishList);
    }

    /**
     * Shallow copy: the dish and drink lists are shared until a setter replaces them.
     */
    @Override
    public MenuSubSection clone() {
        MenuSubSection menuSubSection = new MenuSubSection();
        menuSubSection.serverId = this.serverId;
        menuSubSection.setId(this.id);
        menuSubSection.setPosition(this.position);
        menuSubSection.setName(this.name);
        menuSubSection.setTranslationList(this.translationList);
        menuSubSection.setDishList(this.dishList);
        menuSubSection.setDrinkList(this.drinkList);
        menuSubSection.setMenuSection(this.menuSection);
        return menuSubSection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass fields are written first, so the Parcel constructor must call super(in) before
     * reading the lists. The parent menu is not written, since it writes its sub-sections in turn;
     * the menu's Parcel constructor links them back to it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        // Dishes are written before drinks, and the Parcel constructor reads them in that same
        // order.
        dest.writeList(this.dishList != null ? new ArrayList<>(this.dishList) : null);
        dest.writeList(this.drinkList != null ? new ArrayList<>(this.drinkList) : null);
    }

    /**
     * Reads in write order. Null dish or drink lists come back as empty lists. The parent menu is
     * null until the menu being read sets it.
     */
    protected MenuSubSection(Parcel in) {
        super(in);
        List<Dish> dishes = new ArrayList<>();
        in.readList(dishes, Dish.class.getClassLoader());
        this.dishList = dishes;
        List<Drink> drinks = new ArrayList<>();
        in.readList(drinks, Drink.class.getClassLoader());
        this.drinkList = drinks;

    }

    /**
     * Lets Android rebuild sub-sections, including those inside a MenuSection's parcelled list.
     */
    public static final Parcelable.Creator<MenuSubSection> CREATOR = new Parcelable.Creator<MenuSubSection>() {
        @Override
        public MenuSubSection createFromParcel(Parcel in) {
            return new MenuSubSection(in);
        }

        @Override
        public MenuSubSection[] newArray(int size) {
            return new MenuSubSection[size];
        }
    };

    public static final Comparator<MenuSubSection> SORT_BY_POSITION = new Comparator<MenuSubSection>() {
        @Override
        public int compare(MenuSubSection thisItem, MenuSubSection otherItem) {
            // Explicit three-way comparison of the int positions, e.g. 2 versus 5 gives -1 and 5
            // versus 5 gives 0. This avoids the overflow a subtraction could hit with extreme
            // values.
            return  thisItem.getPosition() < otherItem.getPosition() ? -1
                    : thisItem.getPosition() == otherItem.getPosition() ? 0: 1;
        }
    };
}
