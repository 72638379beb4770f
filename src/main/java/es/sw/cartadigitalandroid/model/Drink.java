/*
 * Model for a drink product, stored by ORMLite and filled by Gson, with optional links to a drink
 * subsection and a menu subsection. It overrides the price queries to read the price list directly
 * and takes no kitchen priority. It parcels its own flags and alcohol value after the superclass
 * fields.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;

@DatabaseTable
public class Drink extends BaseProduct {
    //region Members
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Drink createFromParcel(Parcel in) {
            return new Drink(in);
        }

        public Drink[] newArray(int size) {
            return new Drink[size];
        }
    };
    public final static Comparator<Drink> SORT_BY_POSITION = new Comparator<Drink>() {
        public int compare(Drink a, Drink b) {
            return a.getPosition() < b.getPosition() ?
                    -1 : a.getPosition() == b.getPosition() ? 0 : 1;
        }
    };

    @SerializedName("new_drink")
    @DatabaseField
    boolean newDrink;

    @SerializedName("sumilier_suggestion")
    @DatabaseField
    boolean sumilierSuggestion;

    /**
     * Null and empty both mean no alcohol: getAlcohol gives an empty string and getAlcoholWithVol
     * adds nothing.
     */
    @SerializedName("alcohol")
    @DatabaseField
    String alcohol = null;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    DrinkSubSection drinkSubSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    MenuSubSection menuSubSection;
    //endregion

    //region Constructors
    public Drink() {
    }

    /**
     * Calls the overriding readFromParcel below, which reads the superclass part first.
     */
    public Drink(Parcel in) {
        readFromParcel(in);
    }
    //endregion

    public void setDrinkSubSection(DrinkSubSection drinkSubSection) {
        this.drinkSubSection = drinkSubSection;
    }

    public void setMenuSubSection(MenuSubSection menuSubSection) {
        this.menuSubSection = menuSubSection;
    }

    @Override
    public int getKitchenPriority() {
        return NO_KITCHEN_PRIORITY;
    }

    @Override
    public boolean hasPrices() { return !getPriceList().isEmpty(); }

    /**
     * True only when the price list holds exactly one entry.
     */
    @Override
    public boolean hasOnlyOnePrice() {
        return !getPriceList().isEmpty() && getPriceList().size() == 1;
    }

    /**
     * Gives the first price in list order, formatted with currencySymbol. The result is an empty
     * string when there are no prices.
     */
    @Override
    public String getCheaperPrice(String currencySymbol) {
        return hasPrices() ? getPriceList().get(0).getAmountWith(currencySymbol) : "";
    }

    public boolean isNewDrink() {
        return newDrink;
    }

    public boolean isSumilierSuggestion() {
        return sumilierSuggestion;
    }

    public String getAlcohol() {
        return alcohol == null ? "" : alcohol;
    }

    /**
     * Wraps the raw value with a leading space and the unit, so alcohol "12" gives " 12 % Vol.",
     * while null or empty gives "".
     */
    public String getAlcoholWithVol() {
        return alcohol != null && !alcohol.isEmpty() ? " " + alcohol + " % Vol." : "";
    }


    /**
     * Writes the flags as bytes 1 or 0 after the superclass part, then the alcohol value.
     * readFromParcel must read them in this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (newDrink ? 1 : 0));
        dest.writeByte((byte) (sumilierSuggestion ? 1 : 0));
        dest.writeString(alcohol);
    }

    protected void readFromParcel(Parcel in) {

        super.readFromParcel(in);
        // A byte reads as true only when it equals 1, which matches the 1 or 0 written by
        // writeToParcel.
        newDrink = in.readByte() == 1;
        sumilierSuggestion = in.readByte() == 1;
        alcohol = in.readString();
    }

    public int describeContents() {
        return 0;
    }
}
