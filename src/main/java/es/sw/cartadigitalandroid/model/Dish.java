/*
 * Model for a food product that Gson fills from JSON keys and ORMLite stores as a row, with
 * optional foreign links to its allergen record, its food section and a menu subsection. It adds
 * dish flags, nutrition values kept as strings, ingredients, advice and video data to the fields
 * of BaseProduct. Allergen checks go through getAllergens, which never returns null. Parcel
 * support writes and reads the same fields in one fixed order after the superclass part, so both
 * sides must change together.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;

import java.util.Comparator;
import java.util.List;

@DatabaseTable
public class Dish extends BaseProduct {

    /**
     * Rebuilds a Dish through the Parcel constructor, so reading follows the order used by
     * writeToParcel.
     */
    public static final Parcelable.Creator<Dish> CREATOR = new Parcelable.Creator<Dish>() {
        public Dish createFromParcel(Parcel in) {
            return new Dish(in);
        }

        public Dish[] newArray(int size) {
            return new Dish[size];
        }
    };
    /**
     * Orders dishes by ascending position and reports equal positions as 0; for positions 2 and 7
     * it gives -1. It compares the values rather than subtracting them, so large or negative
     * positions cannot overflow the result.
     */
    public final static Comparator<Dish> SORT_BY_POSITION = new Comparator<Dish>() {

        public int compare(Dish a, Dish b) {
            return a.getPosition() < b.getPosition() ?
                                -1 : a.getPosition() == b.getPosition() ? 0 : 1;
        }
    };

    /**
     * Read from the JSON key kitchen_order and returned by getKitchenPriority.
     */
    @SerializedName("kitchen_order")
    @DatabaseField
    int departureOrder;

    @SerializedName("vegetarians_allowed")
    @DatabaseField
    boolean vegetariansAllowed;

    @SerializedName("new_dish")
    @DatabaseField
    boolean newDish;

    @SerializedName("hot_allowed")
    @DatabaseField
    boolean hotAllowed;

    @SerializedName("chef_suggestion")
    @DatabaseField
    boolean chefSuggestion;

    //region Nutritional factors
    @SerializedName("energetic_value")
    @DatabaseField
    String energeticValue;

    /**
     * Like energeticValue, this field and the other nutrition values are kept as the strings
     * received and are never parsed as numbers.
     */
    @SerializedName("fats")
    @DatabaseField
    String fats;

    @SerializedName("satured_fats")
    @DatabaseField
    String saturedFats;

    @SerializedName("unsatured_fats")
    @DatabaseField
    String unsaturedFats;

    @SerializedName("sodium")
    @DatabaseField
    String sodium;

    @SerializedName("sugar_carbohydrates")
    @DatabaseField
    String sugarCarbohydrates;

    @SerializedName("carbohydrates")
    @DatabaseField
    String carbohydrates;

    @SerializedName("fiber")
    @DatabaseField
    String fiber;

    @SerializedName("proteins")
    @DatabaseField
    String proteins;

    @SerializedName("c_vitamin")
    @DatabaseField
    String cVitamin;

    /**
     * Percentage counterparts of the values above, also kept as strings.
     */
    @SerializedName("energetic_value_percentage")
    @DatabaseField
    String energeticValuePercentage;

    @SerializedName("satured_fats_percentage")
    @DatabaseField
    String saturedFatsPercentage;

    @SerializedName("unsatured_fats_percentage")
    @DatabaseField
    String unsaturedFatsPercentage;

    @SerializedName("sodium_percentage")
    @DatabaseField
    String sodiumPercentage;

    @SerializedName("sugar_carbohydrates_percentage")
    @DatabaseField
    String sugarCarbohydratesPercentage;

    @SerializedName("carbohydrates_percentage")
    @DatabaseField
    String carbohydratesPercentage;

    @SerializedName("fiber_percentage")
    @DatabaseField
    String fiberPercentage;

    @SerializedName("proteins_percentage")
    @DatabaseField
    String proteinsPercentage;

    @SerializedName("c_vitamin_percentage")
    @DatabaseField
    String cVitaminPercentage;
    //endregion

    @SerializedName("ingredients")
    @DatabaseField
    String ingredients;

    @SerializedName("advise")
    @DatabaseField
    String advise;

    @SerializedName("video_file_name")
    @DatabaseField
    String videoFileName;

    @SerializedName("video_url")
    @DatabaseField
    String videoUrl;

    @SerializedName("video_updated_at")
    @DatabaseField
    String videoUpdatedAt;

    /**
     * May be null, and getAllergens covers that case. ORMLite creates the allergen row when the
     * dish is saved if the allergen has no id yet, and refreshes it when the dish is read.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    Allergen allergen;

    @SerializedName("celiacos_allowed")
    @DatabaseField
    boolean celiacosAllowed;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    FoodSection foodSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    MenuSubSection menuSubSection;

    public Dish() {
    }

    public FoodSection getFoodSection() {
        return foodSection;
    }

    public void setFoodSection(FoodSection foodSection) {
        this.foodSection = foodSection;
    }

    public void setMenuSubSection(MenuSubSection menuSubSection) {
        this.menuSubSection = menuSubSection;
    }

    public boolean isVegetariansAllowed() {
        return vegetariansAllowed;
    }

    public boolean isNewDish() {
        return newDish;
    }

    public boolean isHotAllowed() {
        return hotAllowed;
    }

    public boolean isChefSuggestion() {
        return chefSuggestion;
    }

    public String getEnergeticValue() {
        return energeticValue;
    }

    public String getSaturedFats() {
        return saturedFats;
    }

    public String getSodium() {
        return sodium;
    }

    public String getSugarCarbohydrates() {
        return sugarCarbohydrates;
    }

    public String getUnsaturedFats() {
        return unsaturedFats;
    }

    public String getAdvise() {
        return advise;
    }

    public String getEnergeticValuePercentage() {
        return energeticValuePercentage;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getSaturedFatsPercentage() {
        return saturedFatsPercentage;
    }

    public String getUnsaturedFatsPercentage() {
        return unsaturedFatsPercentage;
    }

    public String getSodiumPercentage() {
        return sodiumPercentage;
    }

    public String getSugarCarbohydratesPercentage() {
        return sugarCarbohydratesPercentage;
    }

    /**
     * Returns a fresh empty Allergen when none is set, so callers need no null check. That object
     * is not stored, so any changes made to it are lost.
     */
    public Allergen getAllergens(){
        return allergen != null ? allergen : new Allergen();

    }

    /**
     * A dish reports the kitchen order from the server as its priority, while a drink returns the
     * no-priority constant.
     */
    @Override
    public int getKitchenPriority() {
        return departureOrder;
    }

    public boolean hasAnyAllergen(){
        return getAllergens().hasAnyAllergen();
    }

    /**
     * Returns true as soon as one item in allergens is present on this dish; for items A and B
     * where only B is on the dish, the loop returns true at B. A null list, or a dish with no
     * allergens, gives false without entering the loop.
     */
    public boolean hasAnyAllergenOfThisAllergenList(List<AllergenItem> allergens){
        if(allergens != null && getAllergens().hasAnyAllergen()) {
            for(AllergenItem item : allergens){

                if(getAllergens().hasThisAllergenItem(item)){

                    return true;
                }
            }
        }

        return false;
    }

    //region Parcelable

    public Dish(Parcel in) {
        // Reads the superclass part first, matching the super.writeToParcel call that starts
        // writeToParcel. Dish does not override readFromParcel, so the inherited version runs.
        readFromParcel(in);

        // The reads below must keep exactly the order and types of the writes in writeToParcel, or
        // every later field is read from the wrong bytes.
        advise = in.readString();
        cVitamin = in.readString();
        cVitaminPercentage = in.readString();
        carbohydrates = in.readString();
        carbohydratesPercentage = in.readString();
        energeticValue = in.readString();
        energeticValuePercentage = in.readString();
        fats = in.readString();
        fiber = in.readString();
        fiberPercentage = in.readString();
        ingredients = in.readString();
        proteins = in.readString();
        proteinsPercentage = in.readString();
        saturedFats = in.readString();
        saturedFatsPercentage = in.readString();
        sodium = in.readString();
        sodiumPercentage = in.readString();
        sugarCarbohydrates = in.readString();
        sugarCarbohydratesPercentage = in.readString();
        unsaturedFats = in.readString();
        unsaturedFatsPercentage = in.readString();
        videoFileName = in.readString();
        videoUpdatedAt = in.readString();
        videoUrl = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        celiacosAllowed = in.readByte() != 0;
        chefSuggestion = in.readByte() != 0;
        hotAllowed = in.readByte() != 0;
        newDish = in.readByte() != 0;
        vegetariansAllowed = in.readByte() != 0;
        departureOrder = in.readInt();
        // Read with Allergen's class loader; it comes back null when null was written.
        allergen =  in.readParcelable(Allergen.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass part first. The field order that follows is what the Parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(advise);
        dest.writeString(cVitamin);
        dest.writeString(cVitaminPercentage);
        dest.writeString(carbohydrates);
        dest.writeString(carbohydratesPercentage);
        dest.writeString(energeticValue);
        dest.writeString(energeticValuePercentage);
        dest.writeString(fats);
        dest.writeString(fiber);
        dest.writeString(fiberPercentage);
        dest.writeString(ingredients);
        dest.writeString(proteins);
        dest.writeString(proteinsPercentage);
        dest.writeString(saturedFats);
        dest.writeString(saturedFatsPercentage);
        dest.writeString(sodium);
        dest.writeString(sodiumPercentage);
        dest.writeString(sugarCarbohydrates);
        dest.writeString(sugarCarbohydratesPercentage);
        dest.writeString(unsaturedFats);
        dest.writeString(unsaturedFatsPercentage);
        dest.writeString(videoFileName);
        dest.writeString(videoUpdatedAt);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (celiacosAllowed ? 1 : 0));
        dest.writeByte((byte) (chefSuggestion ? 1 : 0));
        dest.writeByte((byte) (hotAllowed ? 1 : 0));
        dest.writeByte((byte) (newDish ? 1 : 0));
        dest.writeByte((byte) (vegetariansAllowed ? 1 : 0));
        dest.writeInt(departureOrder);
        dest.writeParcelable(allergen, flags);
    }

    public int describeContents() {
        return 0;
    }
    //endregion
}
