/*
 * Maps one named price of a dish or drink onto an ORMLite table, onto the server's JSON and onto
 * an Android Parcel. The amount is kept as the server's string and parsed only when read.
 * hasAmount decides whether it counts, and getAmount, getAmountValue and getAmountWith all fall
 * back to zero through it. Two prices are equal when their server ids match, whatever their row
 * id, name or amount. Only the server id, name, amount, weight flag and translations cross a
 * Parcel.
 */
package es.sw.cartadigitalandroid.model.productprices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.Translation;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
public class Price implements Parcelable {

    // is the database ID
    @DatabaseField(generatedId = true)
    @Expose
    @SerializedName("local_id")
    int id;

    /**
     * The server's own id, read from the JSON key "id"; the local row id above takes "local_id"
     * instead.
     */
    @DatabaseField
    @Expose
    @SerializedName("id")
    int serverId;

    @DatabaseField
    @Expose
    @SerializedName("name")
    String name;

    @DatabaseField
    @Expose
    @SerializedName("price")
    String amount;

    @DatabaseField
    @Expose
    @SerializedName("price_by_weight")
    boolean priceByWeight;

    @ForeignCollectionField(eager = true)
    @Expose
    @SerializedName("translations")
    Collection<Translation> translationList;

    /**
     * Nullable link to the owning drink. ORMLite reloads it when the price is read, and inserts it
     * first if it has no id yet.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, canBeNull = true)
    private Drink drink;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, canBeNull = true)
    private Dish dish;

    public Price() {
        // ORMLite needs a no-arg constructor
    }

    public int getServerId() {
        return serverId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Parses the string on each call: "12.50" counts, while null, "", "0" or "-1" do not. Text
     * that is not a number makes Double.valueOf throw.
     */
    public boolean hasAmount() {
        return ((amount != null) && !amount.isEmpty() && ((Double.valueOf(amount) > 0)));
    }

    public String getAmount() {
        return hasAmount() ? amount : "0.0";
    }

    public double getAmountValue() {
        return hasAmount() ? Double.valueOf(getAmount()) : 0.0;
    }

    /**
     * Dollars go before the amount and weight is per pound; any other currency goes after it and
     * weight is per kilo. Amount "12.50" by weight gives "$ 12.50/lb" or "12.50 €/Kg". A null
     * currency throws.
     */
    public String getAmountWith(String currency) {
        return isPriceByWeight() ?
                currency.equals("$") ?  currency + " " + getAmount() + "/lb" :  getAmount() + " " + currency + "/Kg" :
                currency.equals("$") ?  currency + " " + getAmount()          :  getAmount() + " " + currency;
    }

    public boolean isPriceByWeight() {
        return priceByWeight;
    }

    public Collection<Translation> getTranslationList() {
        return translationList;
    }

    public void setTranslationList(Collection<Translation> translationList) {
        this.translationList = translationList;
    }

    public void setDish(Dish dish) {
        this.dish = dish;
    }

    public void setDrink(Drink drink) {
        this.drink = drink;
    }

    /**
     * Returns the name of the first translation whose locale matches. It gives an empty string
     * when none matches or there are no translations, and never falls back to name.
     */
    public String getNameWithTranslation(String locale) {
        if (translationList != null) {
            for (Translation translation : translationList) {
                if (translation.isSameLocaleAs(locale)) {
                    return translation.getName();
                }
            }
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Price)) return false;

        Price price = (Price) o;

        return (getServerId() == price.getServerId());
    }

    /**
     * Uses the server id alone, as equals does.
     */
    @Override
    public int hashCode() {
        return getServerId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serverId);
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeByte(this.priceByWeight ? (byte) 1 : (byte) 0);
        dest.writeList(translationList != null ? new ArrayList<>(translationList) : null);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; changing one side without the
     * other shifts every later value. The row id stays 0, and drink and dish stay null.
     */
    public Price(Parcel in) {
        this.serverId = in.readInt();
        this.name = in.readString();
        this.amount = in.readString();
        this.priceByWeight = in.readByte() != 0;
        ArrayList<Translation> list = new ArrayList<>();
        in.readList(list, Translation.class.getClassLoader());
        this.translationList = list;
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
