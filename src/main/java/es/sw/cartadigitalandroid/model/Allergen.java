/*
 * Models a dish's allergen declaration as fourteen boolean flags plus a free-text fats origin.
 * Gson fills it from JSON, ORMLite stores it in a table, and Android passes it between components
 * as a Parcelable. The flags answer three queries: whether any flag is set, how many are set, and
 * whether a selected filter item matches one of them. The parcel constructor and writeToParcel
 * share one fixed field order, so a field added to one must be added to the other at the same
 * position.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;

@DatabaseTable
public class Allergen implements Parcelable {

    /**
     * Local row key generated by ORMLite on insert. It is written to and read from the parcel
     * along with the flags.
     */
    @DatabaseField(generatedId = true)
    int id;

    @SerializedName("gluten")
    @DatabaseField
    boolean gluten;
    @SerializedName("eggs")
    @DatabaseField
    boolean eggs;
    @SerializedName("crustaceans")
    @DatabaseField
    boolean crustaceans;
    @SerializedName("molluscs")
    @DatabaseField
    boolean molluscs;
    @SerializedName("fish")
    @DatabaseField
    boolean fish;
    @SerializedName("peanut")
    @DatabaseField
    boolean peanut;
    @SerializedName("soya")
    @DatabaseField
    boolean soya;
    @SerializedName("dairy")
    @DatabaseField
    boolean dairy;
    @SerializedName("nuts")
    @DatabaseField
    boolean nuts;
    @SerializedName("celery")
    @DatabaseField
    boolean celery;
    @SerializedName("mustard")
    @DatabaseField
    boolean mustard;
    @SerializedName("sesame_seeds")
    @DatabaseField
    boolean sesameSeeds;
    @SerializedName("sulfur_dioxide_and_sulphites")
    @DatabaseField
    boolean sulfurDioxideAndSulphites;
    @SerializedName("lupin")
    @DatabaseField
    boolean lupin;
    /**
     * May be null when the payload omits it; read it through getFatsOrigin, which maps null to an
     * empty string.
     */
    @SerializedName("fats_origin")
    @DatabaseField
    String fatsOrigin;

    /**
     * Back-reference to the owning dish for the database row. Because it is transient, Gson skips
     * it, and it is not written to the parcel, so a copy rebuilt from a parcel has a null dish.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true, canBeNull = true)
    transient Dish dish;

    public Allergen () {}

    /**
     * Reads fields in exactly the order writeToParcel wrote them: id, then the fourteen flags as
     * one byte each (non-zero means true), then fatsOrigin.
     */
    protected Allergen(Parcel in) {
        id = in.readInt();
        gluten = in.readByte() != 0;
        eggs = in.readByte() != 0;
        crustaceans = in.readByte() != 0;
        molluscs = in.readByte() != 0;
        fish = in.readByte() != 0;
        peanut = in.readByte() != 0;
        soya = in.readByte() != 0;
        dairy = in.readByte() != 0;
        nuts = in.readByte() != 0;
        celery = in.readByte() != 0;
        mustard = in.readByte() != 0;
        sesameSeeds = in.readByte() != 0;
        sulfurDioxideAndSulphites = in.readByte() != 0;
        lupin = in.readByte() != 0;
        fatsOrigin = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances; it delegates to the protected parcel
     * constructor.
     */
    public static final Creator<Allergen> CREATOR = new Creator<Allergen>() {
        @Override
        public Allergen createFromParcel(Parcel in) {
            return new Allergen(in);
        }

        @Override
        public Allergen[] newArray(int size) {
            return new Allergen[size];
        }
    };

    /**
     * Agrees with howManyAllergens() > 0, but stops as soon as it finds a set flag.
     */
    public boolean hasAnyAllergen () {
        return (this.gluten || this.eggs || this.crustaceans || this.molluscs
                || this.fish || this.peanut || this.soya || this.dairy || this.nuts
                || this.celery || this.mustard || this.sesameSeeds || this.sulfurDioxideAndSulphites
                || this.lupin);
    }

    /**
     * Adds one per set flag, so the result ranges from 0 to 14; for example, gluten and fish set
     * gives 2.
     */
    public int howManyAllergens () {
        int count = 0;
        if (gluten)
            count++;
        if (eggs)
            count++;
        if (crustaceans)
            count++;
        if (molluscs)
            count++;
        if (fish)
            count++;
        if (peanut)
            count++;
        if (soya)
            count++;
        if (dairy)
            count++;
        if (nuts)
            count++;
        if (celery)
            count++;
        if (mustard)
            count++;
        if (sesameSeeds)
            count++;
        if (sulfurDioxideAndSulphites)
            count++;
        if (lupin)
            count++;

        return count;
    }

    /**
     * Never returns null: a missing value becomes "", which hasFatsOrigin relies on.
     */
    public String getFatsOrigin () {
        if (this.fatsOrigin == null)
            return "";

        return this.fatsOrigin;
    }

    /**
     * False for both a null and an empty fats origin.
     */
    public boolean hasFatsOrigin () {
        return !getFatsOrigin().isEmpty();
    }


    public boolean hasGluten() {
        return gluten;
    }

    public boolean hasEggs() {
        return eggs;
    }

    public boolean hasCrustaceans() {
        return crustaceans;
    }

    public boolean hasMolluscs() {
        return molluscs;
    }

    public boolean hasFish() {
        return fish;
    }

    public boolean hasPeanut() {
        return peanut;
    }

    public boolean hasSoya() {
        return soya;
    }

    public boolean hasDairy() {
        return dairy;
    }

    public boolean hasNuts() {
        return nuts;
    }

    public boolean hasCelery() {
        return celery;
    }

    public boolean hasMustard() {
        return mustard;
    }

    public boolean hasSesameSeeds() {
        return sesameSeeds;
    }

    public boolean hasSulfurDioxideAndSulphites() {
        return sulfurDioxideAndSulphites;
    }

    public boolean hasLupin() {
        return lupin;
    }

    /**
     * Returns false at once for an unselected item. Otherwise it walks the flag pairs in order and
     * returns true at the first one where the item reports that allergen and this object has its
     * flag set. For example, a selected item whose isFish() is true matches an Allergen with fish
     * set.
     */
    public boolean hasThisAllergenItem (AllergenItem allergen) {
        if (!allergen.isSelected())
            return false;

        if (allergen.isGluten() && this.hasGluten()) {
            return true;
        } else if (allergen.isGluten() && this.hasGluten()) {
            return true;
        } else if (allergen.isCrustacean() && this.hasCrustaceans()) {
            return true;
        } else if (allergen.isFish() && this.hasFish()) {
            return true;
        } else if (allergen.isSoya() && this.hasSoya()) {
            return true;
        } else if (allergen.isNut() && this.hasNuts()) {
            return true;
        } else if (allergen.isMustard() && this.hasMustard()) {
            return true;
        } else if (allergen.isSulfurDioxideAndSulphites() && this.hasSulfurDioxideAndSulphites()) {
            return true;
        } else if (allergen.isEgg() && this.hasEggs()) {
            return true;
        } else if (allergen.isMollusc() && this.hasMolluscs()) {
            return true;
        } else if (allergen.isPeanut() && this.hasPeanut()) {
            return true;
        } else if (allergen.isDairy() && this.hasDairy()) {
            return true;
        } else if (allergen.isCelery() && this.hasCelery()) {
            return true;
        } else if (allergen.isSesameSeed() && this.hasSesameSeeds()) {
            return true;
        } else if (allergen.isLupin() && this.hasLupin()) {
            return true;
        }

        return false;
    }

    /**
     * Sets the owning dish referenced by the foreign column.
     */
    public void setDish (Dish dish) {
        this.dish = dish;
    }

    /**
     * No file descriptors are flattened, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean becomes a byte of 1 or 0, and the order here is the contract the parcel
     * constructor reads back. fatsOrigin may be null, which writeString accepts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (gluten ? 1 : 0));
        dest.writeByte((byte) (eggs ? 1 : 0));
        dest.writeByte((byte) (crustaceans ? 1 : 0));
        dest.writeByte((byte) (molluscs ? 1 : 0));
        dest.writeByte((byte) (fish ? 1 : 0));
        dest.writeByte((byte) (peanut ? 1 : 0));
        dest.writeByte((byte) (soya ? 1 : 0));
        dest.writeByte((byte) (dairy ? 1 : 0));
        dest.writeByte((byte) (nuts ? 1 : 0));
        dest.writeByte((byte) (celery ? 1 : 0));
        dest.writeByte((byte) (mustard ? 1 : 0));
        dest.writeByte((byte) (sesameSeeds ? 1 : 0));
        dest.writeByte((byte) (sulfurDioxideAndSulphites ? 1 : 0));
        dest.writeByte((byte) (lupin ? 1 : 0));
        dest.writeString(fatsOrigin);
    }
}
