/*
 * Food section with its dishes and three price-visibility flags, read from JSON and persisted by
 * ORMLite with dishes loaded eagerly. The two filters, one by allergens and one by enabled state,
 * each build a new list and swap it in through setDishList, leaving the previous collection object
 * unchanged. Running both keeps only the dishes that pass each filter. clone() copies the fields
 * one by one and shares the dish collection.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class FoodSection extends BaseSection implements Cloneable{

    @SerializedName("dishes")
    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    Collection<Dish> dishList;

    /**
     * All three flags default to false, so each price stays hidden unless the JSON or the database
     * row sets its flag.
     */
    @SerializedName("show_half_ration_price")
    @DatabaseField
    boolean showHalfRationPrice = false;

    @SerializedName("show_price")
    @DatabaseField
    boolean showPrice = false;

    @SerializedName("show_snack_price")
    @DatabaseField
    boolean showSnackPrice = false;

    public Collection<Dish> getDishCollection() {
        return dishList;
    }

    public FoodSection(){ }

    public List<Dish> getDishList() {
        return dishList == null ? new ArrayList<Dish>(): new ArrayList<Dish>(dishList);
    }

    /**
     * Keeps the dishes for which hasAnyAllergenOfThisAllergenList is false. With a null dish
     * collection the result is an empty list rather than null, unlike setListWithEnabledDishes,
     * which leaves null as it is.
     */
    public void setDishListWithoutAllergenList(List<AllergenItem> allergenList){
        List<Dish> newDishList = new ArrayList<>();

        for(Dish dish: getDishList()){
            if(!dish.hasAnyAllergenOfThisAllergenList(allergenList))
                newDishList.add(dish);
        }
        setDishList(newDishList);
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setShowHalfRationPrice(boolean showHalfRationPrice) {
        this.showHalfRationPrice = showHalfRationPrice;
    }

    public void setShowSnackPrice(boolean showSnackPrice) {
        this.showSnackPrice = showSnackPrice;
    }

    public void setDishList(Collection<Dish> dishList) {
        this.dishList = dishList;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public boolean isShowHalfRationPrice() {
        return showHalfRationPrice;
    }

    public boolean isShowSnackPrice() {
        return showSnackPrice;
    }

    public void setListWithEnabledDishes(){
        if(this.dishList != null) {
            List<Dish> tmpList = new ArrayList<>();
            for (Dish dish : this.dishList) {
                // If isEnabled yields null, the dish is dropped rather than causing an unboxing
                // error.
                if (Boolean.TRUE.equals(dish.isEnabled()))
                    tmpList.add(dish);
            }
            setDishList(tmpList);
        }
    }

    @Override
    public FoodSection clone(){
        FoodSection foodSection = new FoodSection();
        // The copy shares this dish collection, so filtering the copy replaces only its own
        // reference.
        foodSection.setDishList(this.dishList);
        foodSection.setShowHalfRationPrice(this.showHalfRationPrice);
        foodSection.setShowPrice(this.showPrice);
        foodSection.setShowSnackPrice(this.showSnackPrice);

        foodSection.setId(this.id);
        foodSection.setServerId(this.serverId);
        foodSection.setPosition(this.position);
        foodSection.setName(this.name);
        foodSection.setTranslationList(this.translationList);
        return foodSection;
    }
}
