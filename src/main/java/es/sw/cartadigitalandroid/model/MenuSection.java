/*
 * Menu with a price, option flags and sub-sections, read from JSON, stored by ORMLite and passed
 * between Android components as a Parcelable. The price is kept as text and parsed on demand by
 * hasPrice and getPriceValue. Allergen filtering clones each sub-section before filtering, so
 * other holders of the originals keep their dishes. writeToParcel and the Parcel constructor must
 * keep the same field order: ints, strings, two flag bytes, the sub-section list, then the
 * translation list.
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
import java.util.List;

@DatabaseTable
public class MenuSection extends BaseSection implements Parcelable, Cloneable {

    /**
     * Null until loaded. getMenuSubSectionList passes the null through, while
     * getMenuSubSectionArrayList turns it into an empty list.
     */
    @SerializedName("menu_sections")
    @ForeignCollectionField(eager = true, maxEagerLevel = 3)
    Collection<MenuSubSection> menuSubSectionList = null;

    @SerializedName("dates_enabled")
    @DatabaseField
    String datesEnabled;

    @SerializedName("extras_included")
    @DatabaseField
    String extrasIncluded;

    @SerializedName("price")
    @DatabaseField
    String price;

    @SerializedName("is_degustation")
    @DatabaseField
    boolean isDegustation;

    @SerializedName("is_flexible")
    @DatabaseField
    boolean isFlexible;

    public MenuSection() {
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }
    public String getPriceWithCurrency(String currency) {
        // Joins price and currency with a space, e.g. "12.50" and "EUR" give "12.50 EUR". A null
        // or empty price gives an empty string, not the currency alone.
        return getPrice()!= null && !getPrice().isEmpty()? getPrice() + " " +currency : "";
    }

    public double getPriceValue() {
        // Zero for a missing, empty or non-positive price, e.g. "-3" gives 0 and "9.5" gives 9.5.
        // The text is parsed twice, once in hasPrice and once here.
        return hasPrice() ? Double.valueOf(price) : 0;
    }

    public boolean hasPrice() {
        // The && chain stops before parsing a null or empty price. Any other non-numeric text,
        // such as "abc", makes Double.valueOf throw NumberFormatException.
        return price != null && !price.isEmpty() && Double.valueOf(price) > 0;
    }





    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return this.id;
    }

    public Collection<MenuSubSection> getMenuSubSectionList() {
        return menuSubSectionList;
    }

    public List<MenuSubSection> getMenuSubSectionArrayList() {
        if(menuSubSectionList!= null){
            return new ArrayList<>(this.menuSubSectionList);
        }
        else{
            return new ArrayList<>();
        }
    }

    /**
     * Builds a throwaway copy just to test emptiness. It is false for both a null and an empty
     * collection.
     */
    public boolean hasMenuSubSection() {
        return !getMenuSubSectionArrayList().isEmpty();
    }

    public MenuSubSection getMenuSubSectionWith(int position){
        // The position is an index into the collection's iteration order, not the position field.
        // An index outside the list throws IndexOutOfBoundsException; only an empty or null
        // collection yields a blank MenuSubSection.
        if(hasMenuSubSection()) {
            return getMenuSubSectionArrayList().get(position);
        }
        else
            return new MenuSubSection();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMenuSubSectionList(Collection<MenuSubSection> menuSubSectionList) {
        this.menuSubSectionList = menuSubSectionList;
    }

    public String getDatesEnabled() {
        return datesEnabled;
    }

    public void setDatesEnabled(String datesEnabled) {
        this.datesEnabled = datesEnabled;
    }

    public String getExtrasIncluded() {
        return extrasIncluded;
    }

    public void setExtrasIncluded(String extrasIncluded) {
        this.extrasIncluded = extrasIncluded;
    }

    /**
     * Replaces the sub-sections with filtered copies, so the shared originals keep their dishes.
     * Does nothing when there are no sub-sections.
     */
    public void setMenuSubSectionListWithoutSelectedAllergens(List<AllergenItem> allergenList){
        if(getMenuSubSectionList() != null) {
            List<MenuSubSection> newMenuSubSectionList = new ArrayList<>();
            for(MenuSubSection menuSubSection: menuSubSectionList) {
                // Each clone gets its own filtered dish list through setDishList while still
                // pointing at this menu.
                MenuSubSection newMenuSubSection = menuSubSection.clone();
                newMenuSubSection.setDishListWithoutAllergenList(allergenList);
                newMenuSubSectionList.add(newMenuSubSection);
            }
            setMenuSubSectionList(newMenuSubSectionList);
        }
    }

    public boolean isDegustation() {
        return isDegustation;
    }

    public boolean isFlexible() {
        return isFlexible;
    }

    public void setFlexible(boolean flexible) {
        isFlexible = flexible;
    }

    public void setDegustation(boolean degustation) {
        isDegustation = degustation;
    }

    protected MenuSection(Parcel in) {
        this.id = in.readInt();
        this.serverId = in.readInt();
        this.position = in.readInt();
        this.name = in.readString();
        this.datesEnabled = in.readString();
        this.extrasIncluded = in.readString();
        this.price = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.isDegustation = in.readByte() != 0;
        this.isFlexible = in.readByte() != 0;
        List<MenuSubSection> menuSubSections = new ArrayList<>();
        // As with sub-section dish lists, a null list written by writeToParcel reads back as an
        // empty list, so menuSubSectionList is non-null after unparceling.
        in.readList(menuSubSections, MenuSubSection.class.getClassLoader());
        // Sub-sections do not write their menu, so each one is linked back to this one here
        for (MenuSubSection menuSubSection : menuSubSections)
            menuSubSection.setMenuSection(this);
        this.menuSubSectionList = menuSubSections;
        // Translations are written last by writeToParcel
        List<Translation> translationCollection = new ArrayList<>();
        in.readList(translationCollection, Translation.class.getClassLoader());
        this.translationList = translationCollection;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.serverId);
        dest.writeInt(this.position);
        dest.writeString(this.name);
        dest.writeString(this.datesEnabled);
        dest.writeString(this.extrasIncluded);
        dest.writeString(this.price);
        dest.writeByte((byte) (this.isDegustation ? 1 : 0));
        dest.writeByte((byte) (this.isFlexible ? 1 : 0));
        // Copies into an ArrayList because writeList takes a List while the field is a Collection;
        // null stays null.
        List<MenuSubSection> menuSubSections = this.menuSubSectionList != null? new ArrayList<>(this.menuSubSectionList): null;
        dest.writeList(menuSubSections);
        List<Translation> translations = this.translationList != null? new ArrayList<>(this.translationList): null;
        dest.writeList(translations);
    }
    /**
     * Android uses this creator to rebuild MenuSection objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MenuSection> CREATOR = new Parcelable.Creator<MenuSection>() {
        @Override
        public MenuSection createFromParcel(Parcel in) {
            return new MenuSection(in);
        }

        @Override
        public MenuSection[] newArray(int size) {
            return new MenuSection[size];
        }
    };

    @Override
    public MenuSection clone(){
        // Field-by-field shallow copy: the sub-section and translation collections are shared, and
        // those sub-sections still reference this menu, not the copy.
        MenuSection menuSection = new MenuSection();
        menuSection.setId(this.id);
        menuSection.setServerId(this.serverId);
        menuSection.setPosition(this.position);
        menuSection.setName(this.name);
        menuSection.setDatesEnabled(this.datesEnabled);
        menuSection.setExtrasIncluded(this.extrasIncluded);
        menuSection.setPrice(this.price);
        menuSection.setDegustation(this.isDegustation);
        menuSection.setFlexible(this.isFlexible);
        menuSection.setMenuSubSectionList(this.menuSubSectionList);
        menuSection.setTranslationList(this.translationList);
        return menuSection;
    }

}
