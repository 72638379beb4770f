/*
 * Holds one language's set of interface texts for a restaurant menu and ordering screen. Gson
 * fills each field from the JSON key named in its @SerializedName, and ORMLite stores the same
 * field as a table column. Every String getter turns a missing text into the empty string, so
 * callers can concatenate the result or test isEmpty without checking for null. A few methods
 * build composite labels: the order total with its tax note, and an allergen legend picked by how
 * many allergens an item has. The class is abstract, so every instance is a concrete subclass,
 * which inherits the mapped fields and the generated id.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public abstract class BaseTranslation {

    /**
     * ORMLite assigns this key when the row is inserted. Until then it keeps the int default 0,
     * which getId returns unchanged.
     */
    @DatabaseField(generatedId = true)
    protected int id;

    /**
     * The explicit null initialisers match Java's default. When a key is absent from the JSON,
     * Gson leaves the field untouched, so it stays null and the getter's null check returns "".
     */
    @SerializedName("advise_detail")
    @DatabaseField protected String adviseDetail = null;

    @SerializedName("alcohol")
    @DatabaseField protected String alcohol = null;

    @SerializedName("back_detail_button")
    @DatabaseField protected String backDetailButton = null;

    @SerializedName("c_vitamin_detail")
    @DatabaseField protected String cVitaminDetail = null;

    @SerializedName("calories_detail")
    @DatabaseField protected String caloriesDetail = null;

    @SerializedName("carbohydrates_detail")
    @DatabaseField protected String carbohydratesDetail = null;

    @SerializedName("description_detail")
    @DatabaseField protected String descriptionDetail = null;

    @SerializedName("dish_detail_button")
    @DatabaseField protected String dishDetailButton = null;

    @SerializedName("drinks_order")
    @DatabaseField protected String drinksOrder = null;

    @SerializedName("leyend")
    @DatabaseField protected String leyend = null;

    @SerializedName("leyend_add_to_order")
    @DatabaseField protected String leyendAddToOrder = null;

    @SerializedName("leyend_hot")
    @DatabaseField protected String leyend_hot = null;

    @SerializedName("dishes_order")
    @DatabaseField protected String dishes_order = null;

    @SerializedName("drinks_button")
    @DatabaseField protected String drinks_button = null;

    @SerializedName("fiber_detail")
    @DatabaseField protected String fiber_detail = null;

    @SerializedName("ingredients_detail")
    @DatabaseField protected String ingredientsDetail = null;

    @SerializedName("leyend_celiacos")
    @DatabaseField protected String leyendCeliacos = null;

    @SerializedName("leyend_no_allergen")
    @DatabaseField protected String leyendNoAllergen = null;

    @SerializedName("leyend_allergen")
    @DatabaseField protected String leyendAllergen = null;

    @SerializedName("leyend_allergens")
    @DatabaseField protected String leyendAllergens = null;

    @SerializedName("leyend_gluten")
    @DatabaseField protected String leyendGluten = null;

    @SerializedName("leyend_eggs")
    @DatabaseField protected String leyendEggs = null;

    @SerializedName("leyend_crustaceans")
    @DatabaseField protected String leyendCrustaceans = null;

    @SerializedName("leyend_molluscs")
    @DatabaseField protected String leyendMolluscs = null;

    @SerializedName("leyend_fish")
    @DatabaseField protected String leyendFish = null;

    @SerializedName("leyend_peanut")
    @DatabaseField protected String leyendPeanut = null;

    @SerializedName("leyend_soya")
    @DatabaseField protected String leyendSoya = null;

    @SerializedName("leyend_dairy")
    @DatabaseField protected String leyendDairy = null;

    @SerializedName("leyend_nuts")
    @DatabaseField protected String leyendNuts = null;

    @SerializedName("leyend_celery")
    @DatabaseField protected String leyendCelery = null;

    @SerializedName("leyend_mustard")
    @DatabaseField protected String leyendMustard = null;

    @SerializedName("leyend_sesame_seeds")
    @DatabaseField protected String leyendSesameSeeds = null;

    @SerializedName("leyend_sulfur_dioxide_and_sulphites")
    @DatabaseField protected String leyendSulfurDioxideAndSulphites = null;

    @SerializedName("leyend_lupins")
    @DatabaseField protected String leyendLupins = null;

    @SerializedName("leyend_fats_origin")
    @DatabaseField protected String leyendFatsOrigin = null;

    @SerializedName("leyend_chef_suggestion")
    @DatabaseField protected String leyendChefSuggestion = null;

    @SerializedName("leyend_new_dish")
    @DatabaseField protected String leyendNewDish = null;

    @SerializedName("leyend_new_drink")
    @DatabaseField protected String leyendNewDrink = null;

    @SerializedName("leyend_offer")
    @DatabaseField protected String leyendOffer = null;

    @SerializedName("leyend_summilier_suggestion")
    @DatabaseField protected String leyendSummilierSuggestion = null;

    @SerializedName("leyend_vegetarians")
    @DatabaseField protected String leyendVegetarians = null;

    @SerializedName("nutritional_info_detail")
    @DatabaseField protected String nutritionalInfoDetail = null;

    @SerializedName("order_button")
    @DatabaseField protected String orderButton = null;

    @SerializedName("price_order")
    @DatabaseField protected String priceOrder = null;

    @SerializedName("proteins_detail")
    @DatabaseField protected String proteinsDetail = null;

    @SerializedName("satured_fats_detail")
    @DatabaseField protected String saturedFatsDetail = null;

    @SerializedName("sodium_detail")
    @DatabaseField protected String sodiumDetail = null;

    @SerializedName("sugar_detail")
    @DatabaseField protected String sugarDetail = null;

    @SerializedName("unsatured_fats_detail")
    @DatabaseField protected String unsaturedFatsDetail = null;

    @SerializedName("video_detail_button")
    @DatabaseField protected String videoDetailButton = null;

    @SerializedName("carte_button")
    @DatabaseField protected String carteButton = null;

    @SerializedName("cup_price")
    @DatabaseField protected String cupPrice = null;

    @SerializedName("menu_button")
    @DatabaseField protected String menuButton = null;

    @SerializedName("price")
    @DatabaseField protected String price = null;

    /**
     * The JSON key and the Java field word their parts in a different order. Searches by one name
     * will not find the other.
     */
    @SerializedName("pulse_to_enter_carte")
    @DatabaseField protected String pulseEnterToCarte = null;

    @SerializedName("each_portion_contains")
    @DatabaseField protected String eachPortionContains = null;

    @SerializedName("diary_quantity_recommended")
    @DatabaseField protected String diaryQuantityRecommended = null;

    @SerializedName("generic_no_net_alert")
    @DatabaseField protected String genericNoNetAlert = null;

    @SerializedName("net_unreachable_alert")
    @DatabaseField protected String netUnreachableAlert = null;

    @SerializedName("synchronizing_images")
    @DatabaseField protected String synchronizingImages = null;

    @SerializedName("synchronizing_info")
    @DatabaseField protected String synchronizingInfo = null;

    @SerializedName("synchronizing_videos")
    @DatabaseField protected String synchronizingVideos = null;

    /**
     * The JSON keys accept_text and reject_text fill the kiosk exit dialog's buttons. They are
     * read through getKioskAcceptExitButtonText and getCancelText.
     */
    @SerializedName("accept_text")
    @DatabaseField protected String kioskAcceptExitButtonText = null;

    @SerializedName("reject_text")
    @DatabaseField protected String kioskCancelExitButtonText = null;

    @SerializedName("empty_order_courses_text")
    @DatabaseField protected String basketEmptyOrderCoursesText = null;

    @SerializedName("empty_order_drinks_text")
    @DatabaseField protected String basketEmptyOrderDrinksText = null;

    @SerializedName("exit_kiosk_mode_message")
    @DatabaseField protected String exitKioskModeMessage = null;

    @SerializedName("exit_kiosk_mode_password_error")
    @DatabaseField protected String exitKioskModePasswordError = null;

    @SerializedName("exit_kiosk_mode_password_placeholder")
    @DatabaseField protected String exitKioskModePasswordPlaceholder = null;

    @SerializedName("ingredients_detail_button")
    @DatabaseField protected String ingredientsDetailButton = null;

    /**
     * This field takes its text from the key ending in _expired_end, not from a key named like the
     * field itself.
     */
    @SerializedName("subscription_message_expired_end")
    @DatabaseField protected String subscriptionMessageExpired = null;

    @SerializedName("subscription_message_hacked")
    @DatabaseField protected String subscriptionMessageHacked = null;

    @SerializedName("subscription_message_just_expired")
    @DatabaseField protected String subscriptionMessageJustExpired = null;

    @SerializedName("order_sheet")
    @DatabaseField protected String orderSheet = null;

    @SerializedName("total")
    @DatabaseField protected String totalText = null;

    @SerializedName("table")
    @DatabaseField protected String tableText = null;

    @SerializedName("waiter")
    @DatabaseField protected String waiterText = null;

    @SerializedName("delete_order")
    @DatabaseField protected String deleteOrder = null;

    /**
     * The key deleted_order feeds orderWasDeleted, while delete_order just above feeds
     * deleteOrder. The two differ only by one letter in JSON.
     */
    @SerializedName("deleted_order")
    @DatabaseField protected String orderWasDeleted = null;

    @SerializedName("code_waiter")
    @DatabaseField protected String codeWaiter = null;

    @SerializedName("code_waiter_wrong")
    @DatabaseField protected String codeWaiterWrong = null;

    @SerializedName("download_app")
    @DatabaseField protected String downloadApp = null;

    @SerializedName("select_table")
    @DatabaseField protected String selectTable = null;

    @SerializedName("select_waiter")
    @DatabaseField protected String selectWaiter = null;

    @SerializedName("add_menu")
    @DatabaseField protected String addMenuButton = null;

    @SerializedName("configure_cart")
    @DatabaseField protected String configureCart = null;

    @SerializedName("confirm")
    @DatabaseField protected String confirm = null;

    /**
     * The key no_communication is exposed through getCommunicationFailedWithPrinterMessage, not
     * through a getter named after the field.
     */
    @SerializedName("no_communication")
    @DatabaseField protected String noCommunication = null;

    @SerializedName("prominent_text")
    @DatabaseField protected String prominent_text = null;

    @SerializedName("filter_allergen_text")
    @DatabaseField protected String filter_allergen_text = null;

    @SerializedName("add_button_text")
    @DatabaseField protected String add_button_text = null;

    @SerializedName("select_allergen_text")
    @DatabaseField protected String select_allergen_text = null;

    @SerializedName("clean_basket_text")
    @DatabaseField protected String clean_basket_text = null;

    @SerializedName("vegetarian_text")
    @DatabaseField protected String vegetarian_text = null;

    @SerializedName("spicy_text")
    @DatabaseField protected String spicy_text = null;

    @SerializedName("empty_basket_text")
    @DatabaseField protected String empty_basket_text = null;

    /// QUESTIONARY
    @SerializedName("questionary_text")
    @DatabaseField protected String questionary_text = null;

    @SerializedName("leave_comments_text")
    @DatabaseField protected String leave_comments_text = null;

    @SerializedName("my_sugestion_text")
    @DatabaseField protected String my_sugestion_text = null;

    @SerializedName("write_email_text")
    @DatabaseField protected String write_email_text = null;

    @SerializedName("send_questionary_text")
    @DatabaseField protected String send_questionary_text = null;

    @SerializedName("final_message_text")
    @DatabaseField protected String final_message_text = null;

    @SerializedName("init_section_text")
    @DatabaseField protected String init_section_text = null;

    @SerializedName("wellcome_text")
    @DatabaseField protected String wellcome_text = null;

    @SerializedName("filter_allergen_button_text")
    @DatabaseField protected String filter_allergen_button_text = null;

    @SerializedName("previous_question_text")
    @DatabaseField protected String previous_question_text = null;

    /**
     * The key from_multiple_prices is stored as startsText and read through getStartsText.
     */
    @SerializedName("from_multiple_prices")
    @DatabaseField protected String startsText = null;

    /**
     * From here on the fields have no explicit initialiser. They still start as null by Java's
     * default, and their getters apply the same empty-string fallback.
     */
    @SerializedName("taxes_included_text")
    @DatabaseField protected String taxesIncludedText;

    @SerializedName("taxes_not_included_text")
    @DatabaseField protected String taxesNotIncludedText;

    /**
     * The key kitchen_order_text is stored here and returned by getDepartureOrderText.
     */
    @SerializedName("kitchen_order_text")
    @DatabaseField protected String kitchenOrderText;

    @SerializedName("diners_text")
    @DatabaseField protected String selectDinersText;

    @SerializedName("select_diners_text")
    @DatabaseField protected String dinersText;

    @SerializedName("anisakis_text")
    @DatabaseField protected String anisakisAdviceText;

    @SerializedName("language_button")
    @DatabaseField protected String languageText;

    @SerializedName("edit_text")
    @DatabaseField protected String editText;

    @SerializedName("close_text")
    @DatabaseField protected String closeText;

    @SerializedName("view_button")
    @DatabaseField protected String typeViewButton;

    @SerializedName("language_navigation")
    @DatabaseField protected String infoLanguageNavigation;

    /**
     * This is the pattern the simple getters follow. A null field, whether the key was missing
     * from JSON or the column was empty, comes back as "". A text that really is empty also comes
     * back as "", so callers cannot tell the two apart.
     */
    public String getAddMenuButton() {
        return addMenuButton == null ? "" : addMenuButton;
    }

    public String getTableText() {
        return tableText == null ? "" : tableText;
    }

    public String getWaiterText() {
        return waiterText == null ? "" : waiterText;
    }

    public String getSelectTable() {
        return selectTable == null ? "" : selectTable;
    }

    public String getSelectWaiter() {
        return selectWaiter == null ? "" : selectWaiter;
    }

    public String getDownloadApp() {
        return downloadApp == null ? "" : downloadApp;
    }

    /**
     * Unlike the other getters, this one adds a suffix, and only when the field is non-null.
     * "Total" gives "Total: " and null gives "". An empty string stored in the field still yields
     * ": ".
     */
    public String getTotalText() {
        return totalText != null ? totalText + ": " : "";
    }

    /**
     * The includeTaxes flag picks between the two tax texts, each null-safe. The text is
     * upper-cased with the default locale, and taxValue is appended after a space with a percent
     * sign, exactly as passed in. For example, true, a stored "iva incluido" and "10" give "IVA
     * INCLUIDO 10%". With a null tax text, the same call gives " 10%".
     */
    public String getTaxesText(boolean includeTaxes, String taxValue) {
        String txt;
        if (includeTaxes) {
            txt = taxesIncludedText == null ? "" : taxesIncludedText;
        } else {
            txt = taxesNotIncludedText == null ? "" : taxesNotIncludedText;
        }
        return txt.toUpperCase() + " " + taxValue + "%";
    }

    /**
     * This joins the upper-cased total label and the tax note with a space. For example, "Total"
     * with the example above gives "TOTAL: " + " " + "IVA INCLUIDO 10%". When totalText is null,
     * the result starts with the single joining space.
     */
    public String getTotalWithTaxesText(boolean includeTaxes, String taxValue) {
        return getTotalText().toUpperCase() + " " + getTaxesText(includeTaxes, taxValue);
    }

    public String getDeleteOrder() {
        return deleteOrder == null ? "" : deleteOrder;
    }

    public String getOrderWasDeleted() {
        return orderWasDeleted == null ? "" : orderWasDeleted;
    }

    public String getOrderSheet() {
        return orderSheet == null ? "" : orderSheet;
    }

    /**
     * This delegates to getLeyendAllergenName, which never returns null, so isEmpty cannot fail.
     * It is false for a negative count, and also when the selected text was never supplied.
     */
    public boolean hasLeyendAllergenName(int allergenLength) {
        return !getLeyendAllergenName(allergenLength).isEmpty();
    }

    /**
     * The count chooses the legend's wording. 0 gives the no-allergen text, 1 the singular text
     * and 2 or more the plural text, so a count of 3 returns getLeyendAllergens(). A negative
     * count matches no branch and falls through to "".
     */
    public String getLeyendAllergenName(int allergenLength) {
        if (allergenLength == 0) {
            return getLeyendNoAllergen();
        } else if (allergenLength == 1) {
            return getLeyendAllergen();
        } else if (allergenLength > 1) {
            return getLeyendAllergens();
        }
        return "";
    }
    /**
     * The getters below each read one field and return "" for null, and none of them changes
     * state.
     */
    public String getLeyendChefSuggestion() {
        return leyendChefSuggestion == null ? "" : leyendChefSuggestion;
    }

    /**
     * This getter reads the underscore-named fields that come straight from JSON keys such as
     * prominent_text. The getter names do not always mirror the keys.
     */
    public String getProminentText() {
        return prominent_text == null ? "" : prominent_text;
    }
    public String getFilterAllergenText() {
        return filter_allergen_text == null ? "" : filter_allergen_text;
    }
    public String getAddButtonText() {
        return add_button_text == null ? "" : add_button_text;
    }
    /**
     * The key select_allergen_text is returned under the longer name getSelectYourAllergenText.
     */
    public String getSelectYourAllergenText() {
        return select_allergen_text == null ? "" : select_allergen_text;
    }
    /**
     * The key clean_basket_text is returned by getCleanBasketButtonText.
     */
    public String getCleanBasketButtonText() {
        return clean_basket_text == null ? "" : clean_basket_text;
    }
    public String getVegetarianText() {
        return vegetarian_text == null ? "" : vegetarian_text;
    }
    public String getSpicyText() {
        return spicy_text == null ? "" : spicy_text;
    }
    public String getEmptyBasketText() {
        return empty_basket_text == null ? "" : empty_basket_text;
    }

    // QUESTIONARY
    public String getQuestionaryButtonText() {
        // The questionnaire getters follow the same rule. Each returns the field from its matching
        // *_text key, or "" when it was absent.
        return questionary_text == null ? "" : questionary_text;
    }

    public String getLeaveCommentsText() {
        return leave_comments_text == null ? "" : leave_comments_text;
    }

    /**
     * Reads the key my_sugestion_text, spelled as in the JSON.
     */
    public String getMySugestionForQuestionaryText() {
        return my_sugestion_text == null ? "" : my_sugestion_text;
    }

    public String getWriteEmailForQuestionaryText() {
        return write_email_text == null ? "" : write_email_text;
    }

    public String getSendQuestionaryButtonText() {
        return send_questionary_text == null ? "" : send_questionary_text;
    }

    public String getFinalMessageForQuestionaryText() {
        return final_message_text == null ? "" : final_message_text;
    }

    public String getInitSectionText() {
        return init_section_text == null ? "" : init_section_text;
    }

    public String getWelcomeSectionsScreenText() {
        // The getter is spelled "Welcome", while the field and key keep "wellcome".
        return wellcome_text == null ? "" : wellcome_text;
    }

    /**
     * These three are the candidates getLeyendAllergenName chooses from for counts 0, 1 and 2 or
     * more.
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
     * Each allergen getter below reads one per-allergen key (leyend_gluten, leyend_eggs and so on)
     * with the same empty-string fallback.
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

    /**
     * This returns the text from the key leyend_sulfur_dioxide_and_sulphites.
     */
    public String getLeyendSulfurDioxideAndSulphites() {
        return leyendSulfurDioxideAndSulphites == null ? "" : leyendSulfurDioxideAndSulphites;
    }

    public String getLeyendLupins() {
        return leyendLupins == null ? "" : leyendLupins;
    }

    /**
     * This key is separate from filter_allergen_text, which is read by getFilterAllergenText.
     */
    public String getFilterAllergenButtonText() {
        return filter_allergen_button_text == null ? "" : filter_allergen_button_text;
    }

    public String getPreviousQuestionText() {
        return previous_question_text == null ? "" : previous_question_text;
    }

    public String getCarteButton() {
        return carteButton == null ? "" : carteButton;
    }

    /**
     * This is the only getter with no fallback, because an int cannot be null. It returns 0 for an
     * object that has not been saved.
     */
    public int getId() {
        return id;
    }

    public String getMenuButton() {
        return menuButton == null ? "" : menuButton;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getAdviseDetail() {
        return adviseDetail == null ? "" : adviseDetail;
    }

    public String getBackDetailButton() {
        return backDetailButton == null ? "" : backDetailButton;
    }

    public String getCaloriesDetail() {
        return caloriesDetail == null ? "" : caloriesDetail;
    }

    /**
     * Reads drinks_button through its underscore-named field.
     */
    public String getDrinksButton() {
        return drinks_button == null ? "" : drinks_button;
    }

    public String getIngredientsDetail() {
        return ingredientsDetail == null ? "" : ingredientsDetail;
    }

    public String getDescriptionDetail() {
        return descriptionDetail == null ? "" : descriptionDetail;
    }

    public String getEachPortionContains() {
        return eachPortionContains == null ? "" : eachPortionContains;
    }

    /**
     * Returns the text read from the JSON key diary_quantity_recommended.
     */
    public String getDiaryQuantityRecommended() {
        return diaryQuantityRecommended == null ? "" : diaryQuantityRecommended;
    }

    /**
     * The key leyend_add_to_order is exposed here as getAddToOrder.
     */
    public String getAddToOrder() {
        return leyendAddToOrder == null ? "" : leyendAddToOrder;
    }

    public String getGenericNoNetAlert() {
        return genericNoNetAlert == null ? "" : genericNoNetAlert;
    }

    public String getNetUnreachableAlert() {
        return netUnreachableAlert == null ? "" : netUnreachableAlert;
    }

    public String getSynchronizingImages() {
        return synchronizingImages == null ? "" : synchronizingImages;
    }

    public String getSynchronizingInfo() {
        return synchronizingInfo == null ? "" : synchronizingInfo;
    }

    public String getSynchronizingVideos() {
        return synchronizingVideos == null ? "" : synchronizingVideos;
    }

    /**
     * Paired with getCancelText. These two are the kiosk exit dialog's accept and reject labels.
     */
    public String getKioskAcceptExitButtonText() {
        return kioskAcceptExitButtonText == null ? "" : kioskAcceptExitButtonText;
    }

    /**
     * These three texts come from the exit_kiosk_mode_* keys: the prompt, the wrong-password
     * message and the input placeholder.
     */
    public String getExitKioskModeMessage() {
        return exitKioskModeMessage == null ? "" : exitKioskModeMessage;
    }

    public String getExitKioskModePasswordError() {
        return exitKioskModePasswordError == null ? "" : exitKioskModePasswordError;
    }

    public String getExitKioskModePasswordPlaceholder() {
        return exitKioskModePasswordPlaceholder == null ? "" : exitKioskModePasswordPlaceholder;
    }

    /**
     * Despite its general name, this returns the field filled from the reject_text key.
     */
    public String getCancelText() {
        return kioskCancelExitButtonText == null ? "" : kioskCancelExitButtonText;
    }

    /**
     * The three subscription messages come from separate keys, so each may be missing on its own
     * and return "".
     */
    public String getSubscriptionMessageExpired() {
        return subscriptionMessageExpired == null ? "" : subscriptionMessageExpired;
    }

    public String getSubscriptionMessageHacked() {
        return subscriptionMessageHacked == null ? "" : subscriptionMessageHacked;
    }

    public String getSubscriptionMessageJustExpired() {
        return subscriptionMessageJustExpired == null ? "" : subscriptionMessageJustExpired;
    }

    public String getNutritionalInfoDetail() {
        return nutritionalInfoDetail == null ? "" : nutritionalInfoDetail;
    }

    public String getOrderButton() {
        return orderButton == null ? "" : orderButton;
    }

    public String getSaturedFatsDetail() {
        return saturedFatsDetail == null ? "" : saturedFatsDetail;
    }

    public String getSodiumDetail() {
        return sodiumDetail == null ? "" : sodiumDetail;
    }

    public String getSugarDetail() {
        return sugarDetail == null ? "" : sugarDetail;
    }

    public String getUnsaturedFatsDetail() {
        return unsaturedFatsDetail == null ? "" : unsaturedFatsDetail;
    }

    /**
     * Returns the text from the from_multiple_prices key.
     */
    public String getStartsText() {
        return startsText == null ? "" : startsText;
    }

    /**
     * Returns the no_communication text.
     */
    public String getCommunicationFailedWithPrinterMessage() {
        return noCommunication == null ? "" : noCommunication;
    }

    /**
     * These return the waiter-code prompt and its error text from code_waiter and
     * code_waiter_wrong.
     */
    public String getCodeWaiterText() {
        return codeWaiter == null ? "" : codeWaiter;
    }

    public String getCodeWaiterWrongText() {
        return codeWaiterWrong == null ? "" : codeWaiterWrong;
    }

    public String getConfirmText() {
        return confirm == null ? "" : confirm;
    }

    /**
     * This has the same null fallback as the selection inside getTaxesText, but keeps the stored
     * casing and adds no tax value.
     */
    public String getTaxesIncludedText() {
        return taxesIncludedText == null ? "" : taxesIncludedText;
    }

    public String getTaxesNotIncludedText() {
        return taxesNotIncludedText == null ? "" : taxesNotIncludedText;
    }

    /**
     * Returns the kitchen_order_text value under a getter named for departure orders.
     */
    public String getDepartureOrderText() {return kitchenOrderText == null ? "" : kitchenOrderText;}

    public String getDinersText() {
        return dinersText == null ? "" : dinersText;
    }

    public String getSelectDinersText() {
        return selectDinersText == null ? "" : selectDinersText;
    }

    /**
     * Reads the anisakis_text key into the field named anisakisAdviceText.
     */
    public String getAnisakisAdviceText() {
        return anisakisAdviceText == null ? "" : anisakisAdviceText;
    }

    /**
     * Returns the text from the language_button key.
     */
    public String getLanguageText() {
        return languageText == null ? "" : languageText;
    }

    /**
     * Returns the text from the edit_text key. Like the others, it gives "" when the key was
     * absent.
     */
    public String getEditText() { return editText == null ? "" : editText; }

    public String getCloseText() {
        return closeText == null ? "" : closeText;
    }

    /**
     * The key view_button is stored in typeViewButton.
     */
    public String getTypeViewButton() {
        return typeViewButton == null ? "" : typeViewButton;
    }
    /**
     * Returns the language_navigation text, and "" when that key was not in the JSON.
     */
    public String getInfoLanguageNavigation() {
        return infoLanguageNavigation == null ? "" : infoLanguageNavigation;
    }
}
