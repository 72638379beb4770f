/*
 * Holds one restaurant's settings as Gson reads them from JSON, where the SerializedName keys name
 * the server fields, and stores them as an ORMLite table row. Theme, schedule, selectable and
 * string translation are kept as foreign rows, while printers, selectable locales and translations
 * are eagerly loaded child collections. Most getters return fields as stored, but the code,
 * printer IP and photo file name getters turn null into an empty string so the has-checks can test
 * for emptiness. getPrinterItemCollectionList may write a one-item printer collection into
 * printerItemList, and from then on getPrinterItemList, hasPrinters and the enabled-printer checks
 * see that printer too.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("ALL")
@DatabaseTable
public class Restaurant {
    /**
     * Local primary key that ORMLite assigns on insert; it is separate from serverId, which comes
     * from the JSON.
     */
    @DatabaseField(generatedId = true)
    int id;

    @SerializedName("confirm_code")
    @DatabaseField
    String code;

    @SerializedName("server_id")
    @DatabaseField
    int serverId;

    @SerializedName("address")
    @DatabaseField
    String adrress;

    @SerializedName("allow_multilanguage")
    @DatabaseField
    boolean allowMultilanguage;

    /**
     * Compared with typeCardView by showOnlyViewGrid, showOnlyViewList and showBothCard; any other
     * stored number makes all three return false.
     */
    public static final int VIEW_CARD_GRID = 0;
    public static final int VIEW_CARD_LIST = 1;
    public static final int VIEW_CARD_BOTH = 2;

    /**
     * SOURCE retention means the compiler discards this annotation, so it has no effect at runtime
     * or on Gson and ORMLite.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeViewCard {

    }

    @SerializedName("description")
    @DatabaseField
    String description;

    @SerializedName("location")
    @DatabaseField
    String location;

    @SerializedName("name")
    @DatabaseField
    String name;

    @SerializedName("phone_number")
    @DatabaseField
    String phone;

    @SerializedName("valid_photo_file_name")
    @DatabaseField
    String photoFileName;

    @SerializedName("valid_photo_updated_at")
    @DatabaseField
    String photoUpdated;

    @SerializedName("valid_photo_url")
    @DatabaseField
    String photoUrl;

    @SerializedName("postal_code")
    @DatabaseField
    String postal;

    @SerializedName("qrcode_url")
    @DatabaseField
    String qrcode;

    /**
     * ORMLite stores only the related row's id in this table and, because of foreignAutoRefresh,
     * loads the full object when a Restaurant is read; the column may be null.
     */
    @SerializedName("theme")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    Theme theme;

    @SerializedName("schedule")
    @DatabaseField(foreign = true, canBeNull = true, foreignAutoRefresh = true)
    RestaurantSchedule restaurantSchedule;

    @SerializedName("show_allergen")
    @DatabaseField
    boolean showAllergen;

    @SerializedName("show_anisakis_text")
    @DatabaseField
    boolean showAnisakisInfo;

    @SerializedName("show_carte")
    @DatabaseField
    boolean showCarte;

    @SerializedName("show_carte_menu")
    @DatabaseField
    boolean showCarteMenu;

    @SerializedName("show_drinks")
    @DatabaseField
    boolean showDrinks;

    @SerializedName("show_menus")
    @DatabaseField
    boolean showMenus;

    @SerializedName("order_enabled")
    @DatabaseField
    boolean ordersButtonEnabled;

    @SerializedName("show_notice_waiter")
    @DatabaseField
    boolean showNoticeWaiter;

    @SerializedName("show_pay_bill")
    @DatabaseField
    boolean showPayBill;

    @SerializedName("show_prices")
    @DatabaseField
    boolean showPrices;

    @SerializedName("show_all_card_prices")
    @DatabaseField
    boolean showAllCardListPrices;

    @SerializedName("show_order")
    @DatabaseField
    boolean showOrder;

    @SerializedName("selectable")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    Selectable selectable;

    @SerializedName("subscription_days_left")
    @DatabaseField
    int subscriptionDaysLeft;

    @SerializedName("actual_date")
    @DatabaseField
    String actualDate;

    @SerializedName("currency_symbol")
    @DatabaseField
    String currencySymbol;

    @SerializedName("string_translation")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    StringTranslation stringTranslation;

    @SerializedName("has_screensaver")
    @DatabaseField
    boolean hasScreensaver;

    @SerializedName("printer_ip")
    @DatabaseField
    String printerIP;

    @SerializedName("printer_characters_size")
    @DatabaseField
    int printerCharactersSize;

    /**
     * Rate as sent by the server; hasValueOfTaxesIntroduced treats exactly 0 as no tax entered.
     */
    @SerializedName("tax")
    @DatabaseField
    float tax;

    @SerializedName("taxes_included")
    @DatabaseField
    boolean taxesIncluded;

    /**
     * Loaded eagerly with the restaurant, one level deep; getPrinterItemCollectionList can replace
     * it in memory when it is null or empty.
     */
    @SerializedName("printers")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    Collection<PrinterItem> printerItemList = null;

    @SerializedName("selectable_locales")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    Collection<SelectableLocales> selectableLocalesList;

    /**
     * Matched against the VIEW_CARD constants to choose the card layout.
     */
    @SerializedName("type_card_view")
    @DatabaseField
    int typeCardView;

    @SerializedName("default_type_card_view")
    @DatabaseField
    int defaultTypeCardView;

    @SerializedName("translations")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    Collection<Translation> translationList = null;


    @SerializedName("allow_social_sharing")
    @DatabaseField
    boolean allowSocialSharing;

    @SerializedName("kiosk_mode_enabled")
    @DatabaseField
    boolean kioskModeEnabled;

    public RestaurantSchedule getRestaurantSchedule() {
        return restaurantSchedule;
    }

    public int getServerId() {
        return serverId;
    }

    public String getAdrress() {
        return adrress;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public Collection<SelectableLocales> getSelectableLocalesCollection() {
        return selectableLocalesList;
    }

    /**
     * Copies the collection into a new ArrayList, so adding to or removing from the returned list
     * leaves the stored collection unchanged.
     */
    public List<SelectableLocales> getSelectableLocaleList(){
        return new ArrayList<>(selectableLocalesList);
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Null becomes an empty string, so callers can compare or concatenate the name without a null
     * check.
     */
    public String getPhotoFileName() {
        if(photoFileName == null){
            return "";
        }
        return photoFileName;
    }

    public String getPostal() {
        return postal;
    }

    public Collection<Translation> getTranslationList() {
        return translationList;
    }

    /**
     * Linear search that returns the first translation whose locale equals the argument exactly;
     * it returns null when there is no list or no match.
     */
    public Translation getInfoRestaurantTranslationWith(String locale){

        if(translationList!=null) {
            for (Translation translation : getTranslationList()) {
                if (translation.getLocale().equals(locale)) {
                    return translation;
                }
            }
        }
        return null;
    }

    public StringTranslation getStringTranslation() {
        return stringTranslation;
    }

    public void setTranslationList(Collection<Translation> translationList) {
        this.translationList = translationList;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public boolean isShowCarte() {
        return showCarte;
    }

    public boolean isShowDrinks() {
        return showDrinks;
    }

    public boolean isShowMenus() {
        return showMenus;
    }

    /**
     * Basket visibility follows the show_order server flag, not order_enabled.
     */
    public boolean showBasket() {
        return showOrder;
    }

    public boolean isShowPrices(){
        return showPrices;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Selectable getSelectable() {
        return selectable;
    }

    public void setSelectable(Selectable selectable) {
        this.selectable = selectable;
    }

    public int getSubscriptionDaysLeft() {
        return subscriptionDaysLeft;
    }

    public String getActualDate() {
        return actualDate;
    }

    public boolean showAllergens(){
        return showAllergen;
    }

    public String getCode() {
        if(code==null) return "";
        return code;
    }

    /**
     * True only when a non-empty confirm code is stored; both null and "" yield false through
     * getCode.
     */
    public boolean hasCode(){
        return !getCode().isEmpty();
    }

    public int getPrinterCharactersSize(){
        return printerCharactersSize;
    }

    public String getPrinterIP() {
        return printerIP == null? "":printerIP;
    }

    /**
     * Same rule as hasCode: a null or empty IP gives false.
     */
    public boolean hasPrinterIp(){
        return !getPrinterIP().isEmpty();
    }

    public boolean showNoticeWaiter() {
        return showNoticeWaiter;
    }

    public boolean showPayBill() {
        return showPayBill;
    }

    public boolean isOrdersButtonEnabled() {
        return ordersButtonEnabled;
    }

    /**
     * Goes through getPrinterItemList, which copies the collection and maps null to an empty list,
     * so a missing list counts as no printers.
     */
    public boolean hasPrinters() {
        return getPrinterItemList() != null && !getPrinterItemList().isEmpty();
    }

    /**
     * Stops at the first printer whose isEnabled is true; with no printers it returns false.
     */
    public boolean isAnyPrinterEnabled() {
        if(hasPrinters()){
            for (PrinterItem printerItem : printerItemList) {
                if(printerItem.isEnabled()){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasPricesIncludingTaxes() {
        return taxesIncluded;
    }

    public float getTax() {
        return tax;
    }

    // Drops trailing zeros and a dangling decimal point, e.g. "10.0" -> "10"
    public String getTaxValueString() {
        // The match must reach the end of the string, so zeros before the point stay: "100.0"
        // becomes "100" while "8.25" is unchanged.
        return Float.toString(getTax()).replaceAll("\\.?0*$", "");
    }

    /**
     * Exact float comparison, so any nonzero rate, negative included, counts as entered.
     */
    public boolean hasValueOfTaxesIntroduced(){
        return getTax() != 0;
    }

    public boolean showOnlyViewGrid(){
       return typeCardView == VIEW_CARD_GRID;

    }

    public boolean showOnlyViewList(){
       return typeCardView == VIEW_CARD_LIST;
    }

    public boolean showBothCard(){
        return typeCardView == VIEW_CARD_BOTH;
    }

    public boolean showAllPrices() {
        return showAllCardListPrices;
    }

    /**
     * Returned as stored; unlike typeCardView, it is not checked against the VIEW_CARD constants
     * here.
     */
    public int getDefaultTypeCardView() {
        return defaultTypeCardView;
    }

    public boolean canShowAnisakisInfo() {
        return showAnisakisInfo;
    }

    /**
     * Returns the stored collection itself when it has entries. Otherwise, if a printer IP is set,
     * it builds one PrinterItem from that IP, stores it in printerItemList and returns it, so
     * later calls and hasPrinters see that printer. With neither, it returns a new empty list
     * without storing it.
     */
    public Collection<PrinterItem> getPrinterItemCollectionList() {
        if(printerItemList != null && !printerItemList.isEmpty()) {
            return printerItemList;
        }else if (hasPrinterIp()){
            // Fall back to a single printer built from the standalone printer IP
            PrinterItem printerItem = new PrinterItem(0,"WifiPrinter",true,printerIP);
            // Replaces the null or empty collection with an in-memory ArrayList; this method does
            // not write it to the database.
            printerItemList = new ArrayList<>();
            printerItemList.add(printerItem);
            return printerItemList;
        }
        return new ArrayList<>();
    }

    /**
     * Always returns a new list, empty when the field is null, so callers can change it without
     * touching the stored collection.
     */
    public List<PrinterItem> getPrinterItemList() {
        return printerItemList == null? new ArrayList<>():new ArrayList<>(printerItemList);
    }

    /**
     * Filters a copy of the printers, keeping their original order, and returns an empty list when
     * there are no printers or none is enabled.
     */
    public List<PrinterItem> getEnabledPrinterItemList() {
        List<PrinterItem> enabledPrinters = new ArrayList<>();
        for (PrinterItem printerItem : getPrinterItemList()) {
            if(printerItem.isEnabled()){
                enabledPrinters.add(printerItem);
            }
        }

        return enabledPrinters;
    }

    public boolean hasScreensaver() {
        return hasScreensaver;
    }

    public boolean isShowCarteMenu() {
        return showCarteMenu;
    }
}
