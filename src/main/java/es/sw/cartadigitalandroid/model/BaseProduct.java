/*
 * Base for menu products, holding the fields they share: server and local ids, names, photo data,
 * position, translations and size prices. Gson fills it and ORMLite persists it with eager foreign
 * collections. Most price helpers go through getPriceList, which keeps only prices that report an
 * amount, so hasPrices, hasOnlyOnePrice, getCheaperPrice and the spannable builders ignore
 * unpriced sizes; getPriceWithId searches the full collection. The spannable builders render
 * prices as text with each price name in bold, translated when a non-empty translation exists.
 * readFromParcel is protected for subclasses and must read fields in writeToParcel's order.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.domain.text.StringUtils;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseProduct implements Parcelable{

    /**
     * Identifier from the server payload, distinct from the locally generated id.
     */
    @SerializedName("server_id")
    @DatabaseField
    protected int serverId;

    @SerializedName("description")
    @DatabaseField
    protected String description = null;

    @SerializedName("name")
    @DatabaseField
    protected String name = null;

    @SerializedName("enable")
    @DatabaseField
    protected Boolean enable;

    @SerializedName("valid_photo_file_name")
    @DatabaseField
    protected String photoFileName = null;

    @SerializedName("valid_photo_updated_at")
    @DatabaseField
    protected String photoUpdatedAt = null;

    @SerializedName("valid_photo_url")
    @DatabaseField
    protected String photoUrl = null;

    @SerializedName("position")
    @DatabaseField
    protected int position;

    @SerializedName("prominent")
    @DatabaseField
    protected Boolean prominent;

    /**
     * Local row key generated by ORMLite on insert.
     */
    @DatabaseField(generatedId = true)
    protected int id;

    /**
     * Loaded eagerly with the product, one level deep; stays null when neither the payload nor the
     * database supplied it.
     */
    @SerializedName("translations")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    protected Collection<Translation> translationList = null;

    @SerializedName("size_prices")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    protected Collection<Price> priceList = null;

    /**
     * Not assigned in this class, so it reads 0 unless other code sets it.
     */
    public static int NO_KITCHEN_PRIORITY;

    public BaseProduct(){}

    public int getId () {
        return this.id;
    }

    public int getServerId() {
        return this.serverId;
    }

    public String getDescription() {
        return this.description;
    }

    public Boolean isEnabled() {
        return enable;
    }

    public String getName() {
        return this.name;
    }

    public String getPhotoFileName() {
        if (photoFileName == null)
            return "";

        return this.photoFileName;
    }

    /**
     * Prefers the file name over the URL and prefixes whichever is used with base; for example,
     * base "/img/" and file name "a.jpg" give "/img/a.jpg". Returns "" without the base when both
     * are null.
     */
    public String getPhotoPathAndFilename(String base) {

        if (this.photoFileName != null)
            return base + this.photoFileName;

        if (this.photoUrl != null)
            return base + this.photoUrl;

        return "";
    }

    /**
     * Unlike getPhotoFileName, which only maps null to "", this also treats an empty name as
     * absent.
     */
    public boolean hasFilename () {
        return this.photoFileName != null && !photoFileName.isEmpty();
    }

    public String getPhotoUpdatedAt() {
        return photoUpdatedAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPosition() {
        return position;
    }

    public Boolean isProminent() {
        return prominent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTranslationList (Collection<Translation> translationList) {
        this.translationList = translationList;
    }

    public Collection<Translation> getTranslationList () {
        return this.translationList;
    }

    /**
     * Returns the raw collection, unpriced entries included. A fresh empty list stands in for
     * null, so adding to that list does not change the product.
     */
    public Collection<Price> getPriceCollectionList() {
        return this.priceList == null ? new ArrayList<Price>() : this.priceList;
    }

    /**
     * Builds a new list on every call, holding only prices whose hasAmount() is true, in
     * collection order.
     */
    public List<Price> getPriceList() {
        List<Price> tmp = new ArrayList<>();
        if (this.priceList != null) {
            for (Price price: this.priceList) {
                if (price.hasAmount())
                    tmp.add(price);
            }
        }

        return tmp;
    }

    public abstract int getKitchenPriority ();

    /**
     * Emits each priced entry as name, ": ", amount and three spaces, all on one line, with the
     * name and ": " in bold. The translated name is used unless it is empty, in which case the raw
     * name is used. For a price named "Small", the bold span covers the 7 characters of "Small: ".
     * Returns an empty builder when nothing is priced.
     */
    public SpannableStringBuilder getSpannablePricesWithNames (String locale, String currencySymbol) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (!hasPrices())
            return spannableStringBuilder;

        for (Price price:  getPriceList() ) {
            String msg = ((!price.getNameWithTranslation(locale).isEmpty() ) ? price.getNameWithTranslation(locale) : price.getName()) + ": ";
            String toParse = msg + "" + price.getAmountWith(currencySymbol) + "   ";
            SpannableStringBuilder spannable = new SpannableStringBuilder(toParse);
            // bold price name
            spannable = StringUtils.getSpanWithBold(spannable, 0, msg.length());
            spannableStringBuilder.append(spannable);
        }

        return spannableStringBuilder;
    }

    // Get prices text with bold title, at most three prices
    public SpannableStringBuilder getSpannableWithBreakLinePricesWithNames (String locale, String currencySymbol) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int i = 0;
        if (!hasPrices())
            return spannableStringBuilder;

        for (Price price: getPriceList()) {
            String toParse = "";


            // The limit is checked before appending, so the ellipsis appears only when there are
            // more priced entries than the limit; a list of exactly the limit is shown in full
            // with no ellipsis.
            if (i == Constants.MAX_NUMBER_OF_PRICE_SHOW_AT_CARD_LIST) {
                SpannableStringBuilder spannable = new SpannableStringBuilder("...");
                // bold ellipsis
                spannable = StringUtils.getSpanWithBold(spannable, 0, 3);
                spannableStringBuilder.append(spannable);
                return spannableStringBuilder;
            }

            String msg = ((!price.getNameWithTranslation(locale).isEmpty() ) ? price.getNameWithTranslation(locale): price.getName()) + ": ";
            toParse = msg + "" + price.getAmountWith(currencySymbol);

            // Every entry except the last priced one ends in a newline, so when the list is cut
            // off, the previous entry's newline puts "..." on its own line. indexOf relies on
            // Price equality, and the list is rebuilt for each check.
            if (getPriceList().indexOf(price) != (getPriceList().size() - 1))
                toParse += "\n";

            SpannableStringBuilder spannable = new SpannableStringBuilder(toParse);

            spannable = StringUtils.getSpanWithBold(spannable, 0, msg.length());

            spannableStringBuilder.append(spannable);
            i++;
        }


        return spannableStringBuilder;
    }

    /**
     * Returns the first translation whose locale equals the argument exactly, or null when there
     * is no list or no match.
     */
    public Translation getTranslationWithLanguage (String locale) {
        if (getTranslationList() == null)
            return null;

        for (Translation translation: getTranslationList()) {
            if (translation.getLocale().equals(locale))
                return translation;
        }

        return null;
    }


    /**
     * Counts only priced entries, so a product whose sizes all lack an amount reports no prices
     * here.
     */
    public boolean hasPrices () {
        return !getPriceList().isEmpty();
    }

    /**
     * Return true when this dish only has one price. false otherwise
     */
    public boolean hasOnlyOnePrice () {
        return (hasPrices() && getPriceList().size() == 1);
    }

    /**
     * Returns the first priced entry in collection order, formatted with the symbol, or "" when
     * nothing is priced; it does not compare amounts.
     */
    public String getCheaperPrice (String currencySymbol) {
        return (hasPrices() ? getPriceList().get(0).getAmountWith(currencySymbol) : "");
    }

    /**
     * Converts the first priced entry through BasketItemConvert. Requires at least one priced
     * entry: with none, get(0) throws IndexOutOfBoundsException.
     */
    public BasketItem getBasketItemOnlyOnePrice () {
        return new BasketItemConvert(this).getBasketItem(getPriceList().get(0));
    }

    /**
     * Returns a price with a specific id
     */
    public Price getPriceWithId (int id) {
        // Searches the unfiltered collection by server id, so it also finds sizes without an
        // amount; returns null when none matches.
        for (Price p: getPriceCollectionList()) {
            if (p.getServerId() == id)
                return p;
        }

        return null;
    }

    /**
     * A null enable or prominent is written as 0 and so reads back as false. Collections are
     * copied into ArrayLists because writeList takes a List; a null collection is written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(serverId);
        dest.writeByte((byte) (Boolean.TRUE.equals(enable) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(prominent) ? 1 : 0));
        dest.writeInt(position);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(photoFileName);
        dest.writeString(photoUpdatedAt);
        dest.writeString(photoUrl);
        dest.writeList(translationList != null ? new ArrayList<>(translationList) : null);
        dest.writeList(priceList != null ? new ArrayList<>(priceList) : null);
    }

    /**
     * Must mirror writeToParcel's order field for field. A null list written there comes back as
     * an empty list, since readList fills a fresh ArrayList here.
     */
    protected void readFromParcel (Parcel in) {
        id = in.readInt();
        serverId = in.readInt();
        enable = in.readByte() == 1;
        prominent = in.readByte() == 1;
        position = in.readInt();
        description = in.readString();
        name = in.readString();
        photoFileName = in.readString();
        photoUpdatedAt = in.readString();
        photoUrl = in.readString();
        ArrayList<Translation> translationList = new ArrayList<>();
        in.readList(translationList, Translation.class.getClassLoader());
        this.translationList = translationList;
        ArrayList<Price> priceList = new ArrayList<>();
        in.readList(priceList, Price.class.getClassLoader());
        this.priceList = priceList;
    }
}
