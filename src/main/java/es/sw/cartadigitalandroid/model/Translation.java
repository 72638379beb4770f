/*
 * Holds one locale's display texts for the menu model, stored as an ORMLite table row, filled from
 * JSON through Gson's SerializedName keys, and passed between Android components as a Parcelable.
 * The text getters follow two conventions: most turn null or empty text into null, while the
 * allergen legend getters turn null into "". Nullable foreign references tie the row to the model
 * objects it belongs to; being transient, they are skipped by Gson and are also left out of the
 * parcel. The Parcel constructor and writeToParcel must keep the same field order, or a rebuilt
 * copy gets shifted values.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.model.productprices.Price;

/**
 * With no table name given, ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class Translation implements Parcelable {

    /**
     * ORMLite fills the id when the row is created; before that a new instance holds 0. Since id
     * is also parceled, a rebuilt copy still points at the same row.
     */
    @DatabaseField(generatedId = true)
    @Expose
    int id;
    /**
     * Expose matters only to a Gson built to require it; under that setting just id, name and
     * locale are read from or written to JSON, and the SerializedName fields below without Expose
     * are skipped.
     */
    @Expose
    @DatabaseField
    @SerializedName("name")
    String name;

    /**
     * Compared as an exact string by isSameLocaleAs, so "es" and "ES" count as different locales.
     */
    @Expose
    @DatabaseField
    @SerializedName("locale")
    String locale;

    /**
     * Lacks Expose, so a Gson that requires it leaves this null even when the JSON has a
     * "description" key.
     */
    @DatabaseField
    @SerializedName("description")
    String description;

    @DatabaseField
    @SerializedName("address")
    String address;

    @DatabaseField
    @SerializedName("location")
    String location;

    @DatabaseField
    @SerializedName("advise")
    String advise;

    @DatabaseField
    @SerializedName("ingredients")
    String ingredients;

    /**
     * With no columnName set, ORMLite names the column after the Java field, so this value sits in
     * column adviseDetail while JSON supplies it under advise_detail.
     */
    @DatabaseField
    @SerializedName("advise_detail")
    String adviseDetail = null;
    @DatabaseField
    @SerializedName("alcohol")
    String alcohol = null;
    @DatabaseField
    @SerializedName("back_detail_button")
    String backDetailButton = null;
    @DatabaseField
    @SerializedName("c_vitamin_detail")
    String cVitaminDetail = null;
    @DatabaseField
    @SerializedName("calories_detail")
    String caloriesDetail = null;
    @DatabaseField
    @SerializedName("carbohydrates_detail")
    String carbohydratesDetail = null;
    @DatabaseField
    @SerializedName("description_detail")
    String descriptionDetail = null;
    @DatabaseField
    @SerializedName("dish_detail_button")
    String dishDetailButton = null;
    @DatabaseField
    @SerializedName("drinks_order")
    String drinksOrder = null;
    @DatabaseField
    @SerializedName("leyend")
    String leyend = null;
    @DatabaseField
    @SerializedName("leyend_hot")
    String leyendHot = null;
    @DatabaseField
    @SerializedName("dishes_order")
    String dishesOrder = null;
    @DatabaseField
    @SerializedName("fiber_detail")
    String fiberDetail = null;
    @DatabaseField
    @SerializedName("ingredients_detail")
    String ingredientsDetail = null;

    /**
     * getLeyendAllergenName returns this legend for a count of 0.
     */
    @DatabaseField
    @SerializedName("leyend_no_allergen")
    String leyendNoAllergen = null;

    /**
     * Returned for a count of exactly 1.
     */
    @DatabaseField
    @SerializedName("leyend_allergen")
    String leyendAllergen = null;

    /**
     * Returned for any count above 1.
     */
    @DatabaseField
    @SerializedName("leyend_allergens")
    String leyendAllergens = null;

    /**
     * Unlike the per-allergen legends below, this one is read through a getter that returns null,
     * not "", when it is missing.
     */
    @DatabaseField
    @SerializedName("leyend_celiacos")
    String leyendCeliacos = null;

    /**
     * This and the legends down to leyendLupins are read through getters that map null to "", so
     * callers get text or an empty string.
     */
    @DatabaseField
    @SerializedName("leyend_gluten")
    String leyendGluten = null;

    @DatabaseField
    @SerializedName("leyend_eggs")
    String leyendEggs = null;

    @DatabaseField
    @SerializedName("leyend_crustaceans")
    String leyendCrustaceans = null;

    @DatabaseField
    @SerializedName("leyend_molluscs")
    String leyendMolluscs = null;

    @DatabaseField
    @SerializedName("leyend_fish")
    String leyendFish = null;

    @DatabaseField
    @SerializedName("leyend_peanut")
    String leyendPeanut = null;

    @DatabaseField
    @SerializedName("leyend_soya")
    String leyendSoya = null;

    @DatabaseField
    @SerializedName("leyend_dairy")
    String leyendDairy = null;

    @DatabaseField
    @SerializedName("leyend_nuts")
    String leyendNuts = null;

    @DatabaseField
    @SerializedName("leyend_celery")
    String leyendCelery = null;

    @DatabaseField
    @SerializedName("leyend_mustard")
    String leyendMustard = null;

    @DatabaseField
    @SerializedName("leyend_sesame_seeds")
    String leyendSesameSeeds = null;

    @DatabaseField
    @SerializedName("leyend_sulfur_dioxide_and_sulphites")
    String leyendSulfurDioxideAndSulphites = null;

    @DatabaseField
    @SerializedName("leyend_lupins")
    String leyendLupins = null;

    @DatabaseField
    @SerializedName("leyend_fats_origin")
    String leyendFatsOrigin = null;
    @DatabaseField
    @SerializedName("leyend_chef_suggestion")
    String leyendChefSuggestion = null;
    @DatabaseField
    @SerializedName("leyend_new_dish")
    String leyendNewDish = null;
    @DatabaseField
    @SerializedName("leyend_new_drink")
    String leyendNewDrink = null;
    @DatabaseField
    @SerializedName("leyend_offer")
    String leyendOffer = null;
    @DatabaseField
    @SerializedName("leyend_summilier_suggestion")
    String leyendSummilierSuggestion = null;

    @DatabaseField
    @SerializedName("leyend_vegetarians")
    String leyendVegetarians = null;

    @DatabaseField
    @SerializedName("nutritional_info_detail")
    String nutritionalInfoDetail = null;
    @DatabaseField
    @SerializedName("order_button")
    String orderButton = null;
    @DatabaseField
    @SerializedName("price_order")
    String priceOrder = null;
    @DatabaseField
    @SerializedName("proteins_detail")
    String proteinsDetail = null;
    @DatabaseField
    @SerializedName("satured_fats_detail")
    String saturedFatsDetail = null;
    @DatabaseField
    @SerializedName("sodium_detail")
    String sodiumDetail = null;
    @DatabaseField
    @SerializedName("sugar_detail")
    String sugarDetail = null;
    @DatabaseField
    @SerializedName("unsatured_fats_detail")
    String unsaturedFatsDetail = null;
    @DatabaseField
    @SerializedName("video_detail_button")
    String videoDetailButton = null;
    @DatabaseField
    @SerializedName("carte_button")
    String carteButton = null;

    /**
     * A foreign field keeps only the referenced object's id in this row. foreignAutoCreate inserts
     * the referenced object when this row is created and that object's id is still unset;
     * foreignAutoRefresh loads it whole when this row is queried. canBeNull lets the column stay
     * empty, so a row can leave any of these references unset.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient Dish dish;

    /**
     * Like dish, a transient field is neither read from JSON by Gson nor written to the parcel, so
     * it survives only through the database.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient Restaurant restaurant;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient FoodSection foodSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient DrinkSubSection drinkSubSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient DrinkSection drinkSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient Drink drink;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient MenuSection menuSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient MenuSubSection menuSubSection;

    /**
     * Has a setter but no getter in this class; it is read back only by ORMLite or by code that
     * reaches the field directly.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient Price pricekey;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient FoodCarteSection foodCarteSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient  DrinkCarteSection drinkCarteSection;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient  MenuCarteSection menuCarteSection;

    /**
     * Held as text and handed back unparsed; no arithmetic is done on it here.
     */
    @DatabaseField
    @SerializedName("cup_price")
    String cupPrice = null;

    @DatabaseField
    @SerializedName("drinks_button")
    String drinksButton = null;

    @DatabaseField
    @SerializedName("menu_button")
    String menuButton = null;

    @DatabaseField
    @SerializedName("price")
    String price = null;

    @DatabaseField
    @SerializedName("pulse_to_enter_carte")
    String pulseEnterToCarte = null;

    /**
     * Without an initializer it still starts as null, like the fields that set null explicitly.
     */
    @DatabaseField
    @SerializedName("dates_enabled")
    String datesEnabled;

    @DatabaseField
    @SerializedName("extras_included")
    String extrasIncluded;

    /**
     * ORMLite builds rows through a no-argument constructor, and Gson uses it as well, so field
     * initializers run before values are filled in.
     */
    public Translation(){

    }

    /**
     * Reads values in exactly the order writeToParcel writes them, the int id first and then every
     * string; a field added to one method has to be added at the same position in the other. The
     * foreign references are not read, so a rebuilt copy has all of them null.
     */
    protected Translation(Parcel in) {
        id = in.readInt();
        name = in.readString();
        locale = in.readString();
        description = in.readString();
        address = in.readString();
        location = in.readString();
        advise = in.readString();
        ingredients = in.readString();
        adviseDetail = in.readString();
        alcohol = in.readString();
        backDetailButton = in.readString();
        cVitaminDetail = in.readString();
        caloriesDetail = in.readString();
        carbohydratesDetail = in.readString();
        descriptionDetail = in.readString();
        dishDetailButton = in.readString();
        drinksOrder = in.readString();
        leyend = in.readString();
        leyendHot = in.readString();
        dishesOrder = in.readString();
        fiberDetail = in.readString();
        ingredientsDetail = in.readString();
        leyendCeliacos = in.readString();
        leyendAllergen = in.readString();
        leyendAllergens = in.readString();
        leyendNoAllergen = in.readString();
        leyendGluten = in.readString();
        leyendEggs = in.readString();
        leyendCrustaceans = in.readString();
        leyendMolluscs = in.readString();
        leyendFish = in.readString();
        leyendPeanut = in.readString();
        leyendSoya = in.readString();
        leyendDairy = in.readString();
        leyendNuts = in.readString();
        leyendCelery = in.readString();
        leyendMustard = in.readString();
        leyendSesameSeeds = in.readString();
        leyendSulfurDioxideAndSulphites = in.readString();
        leyendLupins = in.readString();
        leyendFatsOrigin = in.readString();
        leyendChefSuggestion = in.readString();
        leyendNewDish = in.readString();
        leyendNewDrink = in.readString();
        leyendOffer = in.readString();
        leyendSummilierSuggestion = in.readString();
        leyendVegetarians = in.readString();
        nutritionalInfoDetail = in.readString();
        orderButton = in.readString();
        priceOrder = in.readString();
        proteinsDetail = in.readString();
        saturedFatsDetail = in.readString();
        sodiumDetail = in.readString();
        sugarDetail = in.readString();
        unsaturedFatsDetail = in.readString();
        videoDetailButton = in.readString();
        carteButton = in.readString();
        cupPrice = in.readString();
        drinksButton = in.readString();
        menuButton = in.readString();
        price = in.readString();
        pulseEnterToCarte = in.readString();
        datesEnabled = in.readString();
        extrasIncluded = in.readString();

    }

    /**
     * Android finds this public static CREATOR field when it rebuilds a Translation from a Parcel.
     */
    public static final Creator<Translation> CREATOR = new Creator<Translation>() {
        @Override
        public Translation createFromParcel(Parcel in) {
            return new Translation(in);
        }

        @Override
        public Translation[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new Translation[size];
        }
    };

    /**
     * Turns empty text into null, so "" and a missing description both yield null and callers need
     * a single null check.
     */
    public String getDescription() {
        if (description != null && !description.isEmpty()) {
            return description;
        }
        return null;
    }

    /**
     * Returns null when the locale is unset or "", which isSameLocaleAs does not guard against.
     */
    public String getLocale() {
        if (locale != null && !locale.isEmpty()) {
            return locale;
        }
        return null;
    }

    /**
     * A name of "" comes back as null, the same as an unset name.
     */
    public String getName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        return null;
    }

    public String getAddress() {
        if (address != null && !address.isEmpty()) {
            return address;
        }
        return null;
    }

    public String getLocation() {
        if (location != null && !location.isEmpty()) {
            return location;
        }
        return null;
    }

    /**
     * Requires a non-empty locale: getLocale gives null for null or "", and calling equals on that
     * null throws NullPointerException. The match is exact, so a locale of "es" matches "es" but
     * not "es_ES".
     */
    public boolean isSameLocaleAs(String localeLanguage) {
        return getLocale().equals(localeLanguage);
    }

    /**
     * Populated by foreignAutoRefresh when the row is queried, by the setter, or left null; it is
     * always null on a copy rebuilt from a Parcel.
     */
    public MenuSubSection getMenuSubSection() {
        return menuSubSection;
    }

    /**
     * Null unless the row was loaded with a dish reference or setDish was called on this instance.
     */
    public Dish getDish() {
        return dish;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public FoodSection getFoodSection() {
        return foodSection;
    }

    public DrinkSubSection getDrinkSubSection() {
        return drinkSubSection;
    }

    public DrinkSection getDrinkSection() {
        return drinkSection;
    }

    /**
     * Like the other reference getters, this returns whatever object the field holds, with no
     * lookup of its own.
     */
    public Drink getDrink() {
        return drink;
    }

    public MenuSection getMenuSection() {
        return menuSection;
    }

    /**
     * Changing the id changes which database row a later update or delete through ORMLite acts on.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stored as given; setting "" makes getDescription return null.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Setting "" makes getLocale return null, and isSameLocaleAs then throws.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * getLeyendAllergenName never returns null, since each branch ends in "" or a null-to-""
     * getter. So this is true only when the chosen legend has text. For example, a count of 2 with
     * leyendAllergens unset gives "" and therefore false.
     */
    public boolean hasLeyendAllergenName(int allergenLength) {
        return !getLeyendAllergenName(allergenLength).isEmpty();
    }

    /**
     * Chooses the legend by allergenLength: 0 gives the no-allergen text, 1 the singular text, and
     * any value above 1 the plural text. For example, 3 and 14 both give leyendAllergens.
     */
    public String getLeyendAllergenName(int allergenLength) {
        if (allergenLength == 0) {
            return getLeyendNoAllergen();
        } else if (allergenLength == 1) {
            return getLeyendAllergen();
        } else if (allergenLength > 1) {
            return getLeyendAllergens();
        } else {
            // Reached only for negative allergenLength, which therefore never has a legend.
            return "";
        }
    }

    /**
     * Maps null to "", unlike most text getters here, which map "" to null. A stored "" is
     * returned unchanged.
     */
    public String getLeyendNoAllergen() {
        return leyendNoAllergen == null ? "" : leyendNoAllergen;
    }

    public String getLeyendAllergen() {
        return leyendAllergen == null ? "" : leyendAllergen;
    }

    public String getLeyendAllergens() {
        return leyendAllergens == null ? "" : leyendAllergens;
    }

    /**
     * Returns "" rather than null when unset, so callers can test the result with isEmpty without
     * a null check.
     */
    public String getLeyendGluten() {
        return leyendGluten == null ? "" : leyendGluten;
    }

    public String getLeyendEggs() {
        return leyendEggs == null ? "" : leyendEggs;
    }

    public String getLeyendCrustaceans() {
        return leyendCrustaceans == null ? "" : leyendCrustaceans;
    }

    public String getLeyendMolluscs() {
        return leyendMolluscs == null ? "" : leyendMolluscs;
    }

    /**
     * Same null-to-"" rule as the other allergen legends.
     */
    public String getLeyendFish() {
        return leyendFish == null ? "" : leyendFish;
    }

    public String getLeyendPeanut() {
        return leyendPeanut == null ? "" : leyendPeanut;
    }

    public String getLeyendSoya() {
        return leyendSoya == null ? "" : leyendSoya;
    }

    public String getLeyendDairy() {
        return leyendDairy == null ? "" : leyendDairy;
    }

    public String getLeyendNuts() {
        return leyendNuts == null ? "" : leyendNuts;
    }

    public String getLeyendCelery() {
        return leyendCelery == null ? "" : leyendCelery;
    }

    public String getLeyendMustard() {
        return leyendMustard == null ? "" : leyendMustard;
    }

    public String getLeyendSesameSeeds() {
        return leyendSesameSeeds == null ? "" : leyendSesameSeeds;
    }

    public String getLeyendSulfurDioxideAndSulphites() {
        return leyendSulfurDioxideAndSulphites == null ? "" : leyendSulfurDioxideAndSulphites;
    }

    /**
     * Last of the legends that map null to ""; the getters after it go back to returning null for
     * empty text.
     */
    public String getLeyendLupins() {
        return leyendLupins == null ? "" : leyendLupins;
    }

    /**
     * Empty advice is reported as null, like a missing value.
     */
    public String getAdvise() {
        if (advise != null && !advise.isEmpty()) {
            return advise;
        }
        return null;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    /**
     * Returns null for both an unset value and "", so a caller cannot tell the two apart.
     */
    public String getIngredients() {
        if (ingredients != null && !ingredients.isEmpty()) {
            return ingredients;
        }
        return null;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * Empty button text comes back as null, so a caller checks for null only.
     */
    public String getCarteButton() {
        if (carteButton != null && !carteButton.isEmpty()) {
            return carteButton;
        }
        return null;
    }

    /**
     * Returns the stored text as is; for example "2.50" stays a string and is never parsed here.
     */
    public String getCupPrice() {
        if (cupPrice != null && !cupPrice.isEmpty()) {
            return cupPrice;
        }
        return null;
    }

    public String getDrinksButton() {
        if (drinksButton != null && !drinksButton.isEmpty()) {
            return drinksButton;
        }
        return null;
    }

    /**
     * 0 until ORMLite assigns an id on create, unless setId or a parcel supplied one.
     */
    public int getId() {
        return id;
    }

    public String getMenuButton() {
        if (menuButton != null && !menuButton.isEmpty()) {
            return menuButton;
        }
        return null;
    }

    /**
     * Text, not a number; "" and null both yield null.
     */
    public String getPrice() {
        if (price != null && !price.isEmpty()) {
            return price;
        }
        return null;
    }

    /**
     * Backed by the pulse_to_enter_carte key, even though the field name orders its words
     * differently.
     */
    public String getPulseEnterToCarte() {
        if (pulseEnterToCarte != null && !pulseEnterToCarte.isEmpty()) {
            return pulseEnterToCarte;
        }
        return null;
    }

    public String getAdviseDetail() {
        if (adviseDetail != null && !adviseDetail.isEmpty()) {
            return adviseDetail;
        }
        return null;
    }

    public void setAdviseDetail(String adviseDetail) {
        this.adviseDetail = adviseDetail;
    }

    public String getAlcohol() {
        if (alcohol != null && !alcohol.isEmpty()) {
            return alcohol;
        }
        return null;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public String getBackDetailButton() {
        if (backDetailButton != null && !backDetailButton.isEmpty()) {
            return backDetailButton;
        }
        return null;
    }

    public void setBackDetailButton(String backDetailButton) {
        this.backDetailButton = backDetailButton;
    }

    /**
     * The lowercase c after get follows the field name cVitaminDetail.
     */
    public String getcVitaminDetail() {
        if (cVitaminDetail != null && !cVitaminDetail.isEmpty()) {
            return cVitaminDetail;
        }
        return null;
    }

    public void setcVitaminDetail(String cVitaminDetail) {
        this.cVitaminDetail = cVitaminDetail;
    }

    public String getCaloriesDetail() {
        if (caloriesDetail != null && !caloriesDetail.isEmpty()) {
            return caloriesDetail;
        }
        return null;
    }

    public void setCaloriesDetail(String caloriesDetail) {
        this.caloriesDetail = caloriesDetail;
    }

    /**
     * Returns null for an empty legend, unlike the allergen legend getters, which return "".
     */
    public String getLeyend() {
        if (leyend != null && !leyend.isEmpty()) {
            return leyend;
        }
        return null;
    }

    public void setLeyend(String leyend) {
        this.leyend = leyend;
    }

    public String getIngredientsDetail() {
        if (ingredientsDetail != null && !ingredientsDetail.isEmpty()) {
            return ingredientsDetail;
        }
        return null;
    }

    public void setIngredientsDetail(String ingredientsDetail) {
        this.ingredientsDetail = ingredientsDetail;
    }

    /**
     * Returns null when missing, whereas getLeyendGluten and the other allergen legends return "".
     */
    public String getLeyendCeliacos() {
        if (leyendCeliacos != null && !leyendCeliacos.isEmpty()) {
            return leyendCeliacos;
        }
        return null;
    }

    public void setLeyendCeliacos(String leyendCeliacos) {
        this.leyendCeliacos = leyendCeliacos;
    }

    /**
     * "" and null both become null.
     */
    public String getLeyendChefSuggestion() {
        if (leyendChefSuggestion != null && !leyendChefSuggestion.isEmpty()) {
            return leyendChefSuggestion;
        }
        return null;
    }

    public void setLeyendChefSuggestion(String leyendChefSuggestion) {
        this.leyendChefSuggestion = leyendChefSuggestion;
    }

    public String getLeyendNewDish() {
        if (leyendNewDish != null && !leyendNewDish.isEmpty()) {
            return leyendNewDish;
        }
        return null;
    }

    public void setLeyendNewDish(String leyendNewDish) {
        this.leyendNewDish = leyendNewDish;
    }

    public String getLeyendNewDrink() {
        if (leyendNewDrink != null && !leyendNewDrink.isEmpty()) {
            return leyendNewDrink;
        }
        return null;
    }

    public void setLeyendNewDrink(String leyendNewDrink) {
        this.leyendNewDrink = leyendNewDrink;
    }

    public String getLeyendOffer() {
        if (leyendOffer != null && !leyendOffer.isEmpty()) {
            return leyendOffer;
        }
        return null;
    }

    public void setLeyendOffer(String leyendOffer) {
        this.leyendOffer = leyendOffer;
    }

    /**
     * Empty text comes back as null.
     */
    public String getLeyendSummilierSuggestion() {
        if (leyendSummilierSuggestion != null && !leyendSummilierSuggestion.isEmpty()) {
            return leyendSummilierSuggestion;
        }
        return null;
    }

    public void setLeyendSummilierSuggestion(String leyendSummilierSuggestion) {
        this.leyendSummilierSuggestion = leyendSummilierSuggestion;
    }

    /**
     * Returns null for an empty or missing value.
     */
    public String getLeyendVegetarians() {
        if (leyendVegetarians != null && !leyendVegetarians.isEmpty()) {
            return leyendVegetarians;
        }
        return null;
    }

    public void setLeyendVegetarians(String leyendVegetarians) {
        this.leyendVegetarians = leyendVegetarians;
    }

    public String getNutritionalInfoDetail() {
        if (nutritionalInfoDetail != null && !nutritionalInfoDetail.isEmpty()) {
            return nutritionalInfoDetail;
        }
        return null;
    }

    public void setNutritionalInfoDetail(String nutritionalInfoDetail) {
        this.nutritionalInfoDetail = nutritionalInfoDetail;
    }

    public String getOrderButton() {
        if (orderButton != null && !orderButton.isEmpty()) {
            return orderButton;
        }
        return null;
    }

    public void setOrderButton(String orderButton) {
        this.orderButton = orderButton;
    }

    /**
     * Text from the price_order key, returned unparsed.
     */
    public String getPriceOrder() {
        if (priceOrder != null && !priceOrder.isEmpty()) {
            return priceOrder;
        }
        return null;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getProteinsDetail() {
        if (proteinsDetail != null && !proteinsDetail.isEmpty()) {
            return proteinsDetail;
        }
        return null;
    }

    public void setProteinsDetail(String proteinsDetail) {
        this.proteinsDetail = proteinsDetail;
    }

    public String getSaturedFatsDetail() {
        if (saturedFatsDetail != null && !saturedFatsDetail.isEmpty()) {
            return saturedFatsDetail;
        }
        return null;
    }

    public void setSaturedFatsDetail(String saturedFatsDetail) {
        this.saturedFatsDetail = saturedFatsDetail;
    }

    public String getSodiumDetail() {
        if (sodiumDetail != null && !sodiumDetail.isEmpty()) {
            return sodiumDetail;
        }
        return null;
    }

    public void setSodiumDetail(String sodiumDetail) {
        this.sodiumDetail = sodiumDetail;
    }

    /**
     * Empty detail text is reported as null.
     */
    public String getSugarDetail() {
        if (sugarDetail != null && !sugarDetail.isEmpty()) {
            return sugarDetail;
        }
        return null;
    }

    public void setSugarDetail(String sugarDetail) {
        this.sugarDetail = sugarDetail;
    }

    public String getUnsaturedFatsDetail() {
        if (unsaturedFatsDetail != null && !unsaturedFatsDetail.isEmpty()) {
            return unsaturedFatsDetail;
        }
        return null;
    }

    public void setUnsaturedFatsDetail(String unsaturedFatsDetail) {
        this.unsaturedFatsDetail = unsaturedFatsDetail;
    }

    public String getVideoDetailButton() {
        if (videoDetailButton != null && !videoDetailButton.isEmpty()) {
            return videoDetailButton;
        }
        return null;
    }

    public void setVideoDetailButton(String videoDetailButton) {
        this.videoDetailButton = videoDetailButton;
    }

    /**
     * A string, not a boolean: whatever text the JSON gave is returned, with "" turned into null.
     */
    public String getDatesEnabled() {
        if (datesEnabled != null && !datesEnabled.isEmpty()) {
            return datesEnabled;
        }
        return null;
    }

    public void setDatesEnabled(String datesEnabled) {
        this.datesEnabled = datesEnabled;
    }

    /**
     * Returned as text; no flag parsing happens here.
     */
    public String getExtrasIncluded() {
        if (extrasIncluded != null && !extrasIncluded.isEmpty()) {
            return extrasIncluded;
        }
        return null;
    }

    public void setExtrasIncluded(String extrasIncluded) {
        this.extrasIncluded = extrasIncluded;
    }

    /**
     * Changes only this instance; the reference reaches the database when this row is created or
     * updated through ORMLite, and foreignAutoCreate may insert the dish at that point.
     */
    public void setDish(Dish dish) {
        this.dish = dish;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public void setFoodSection(FoodSection foodSection) {
        this.foodSection = foodSection;
    }

    public void setDrinkSubSection(DrinkSubSection drinkSubSection) {
        this.drinkSubSection = drinkSubSection;
    }

    public void setDrinkSection(DrinkSection drinkSection) {
        this.drinkSection = drinkSection;
    }

    public void setDrink(Drink drink) {
        this.drink = drink;
    }

    public void setMenuSection(MenuSection menuSection) {
        this.menuSection = menuSection;
    }

    public void setMenuSubSection(MenuSubSection menuSubSection) {
        this.menuSubSection = menuSubSection;
    }

    /**
     * The only accessor for pricekey in this class.
     */
    public void setPricekey(Price pricekey) {
        this.pricekey = pricekey;
    }

    public void setFoodCarteSection(FoodCarteSection foodCarteSection) {
        this.foodCarteSection = foodCarteSection;
    }

    public void setDrinkCarteSection(DrinkCarteSection drinkCarteSection) {
        this.drinkCarteSection = drinkCarteSection;
    }

    /**
     * Last reference setter; none of these references are written to the parcel.
     */
    public void setMenuCarteSection(MenuCarteSection menuCarteSection) {
        this.menuCarteSection = menuCarteSection;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors, which fits since only an int and
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int id and then every string field in a fixed order that the Parcel constructor
     * mirrors. Null strings are written as null and read back as null. The transient foreign
     * references are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(locale);
        dest.writeString(description);
        dest.writeString(address);
        dest.writeString(location);
        dest.writeString(advise);
        dest.writeString(ingredients);
        dest.writeString(adviseDetail);
        dest.writeString(alcohol);
        dest.writeString(backDetailButton);
        dest.writeString(cVitaminDetail);
        dest.writeString(caloriesDetail);
        dest.writeString(carbohydratesDetail);
        dest.writeString(descriptionDetail);
        dest.writeString(dishDetailButton);
        dest.writeString(drinksOrder);
        dest.writeString(leyend);
        dest.writeString(leyendHot);
        dest.writeString(dishesOrder);
        dest.writeString(fiberDetail);
        dest.writeString(ingredientsDetail);
        // These four legends are written in a different order from their declarations; the
        // constructor reads them in this same order, so the two must change together.
        dest.writeString(leyendCeliacos);
        dest.writeString(leyendAllergen);
        dest.writeString(leyendAllergens);
        dest.writeString(leyendNoAllergen);
        dest.writeString(leyendGluten);
        dest.writeString(leyendEggs);
        dest.writeString(leyendCrustaceans);
        dest.writeString(leyendMolluscs);
        dest.writeString(leyendFish);
        dest.writeString(leyendPeanut);
        dest.writeString(leyendSoya);
        dest.writeString(leyendDairy);
        dest.writeString(leyendNuts);
        dest.writeString(leyendCelery);
        dest.writeString(leyendMustard);
        dest.writeString(leyendSesameSeeds);
        dest.writeString(leyendSulfurDioxideAndSulphites);
        dest.writeString(leyendLupins);
        dest.writeString(leyendFatsOrigin);
        dest.writeString(leyendChefSuggestion);
        dest.writeString(leyendNewDish);
        dest.writeString(leyendNewDrink);
        dest.writeString(leyendOffer);
        dest.writeString(leyendSummilierSuggestion);
        dest.writeString(leyendVegetarians);
        dest.writeString(nutritionalInfoDetail);
        dest.writeString(orderButton);
        dest.writeString(priceOrder);
        dest.writeString(proteinsDetail);
        dest.writeString(saturedFatsDetail);
        dest.writeString(sodiumDetail);
        dest.writeString(sugarDetail);
        dest.writeString(unsaturedFatsDetail);
        dest.writeString(videoDetailButton);
        dest.writeString(carteButton);
        dest.writeString(cupPrice);
        dest.writeString(drinksButton);
        dest.writeString(menuButton);
        dest.writeString(price);
        dest.writeString(pulseEnterToCarte);
        dest.writeString(datesEnabled);
        // Last value written; the constructor's final read must match it.
        dest.writeString(extrasIncluded);
    }
}
