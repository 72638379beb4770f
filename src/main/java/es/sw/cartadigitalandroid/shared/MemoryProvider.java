/*
 * Keeps the app's current data in one lazily built instance. The first getInstance() opens the
 * database through DatabaseHelper and copies its contents in, so init must run before it. Each
 * setter swaps the in-memory reference, then writes the same data through to the database. Views
 * such as the allergen-filtered cartes are rebuilt on each call. The erase methods clear the
 * database, and DDBBerase also empties memory.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;

import es.sw.cartadigitalandroid.db.DatabaseHelper;
import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;
import es.sw.cartadigitalandroid.model.AppLanguage;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.model.Cartes;
import es.sw.cartadigitalandroid.model.DrinkCarteSection;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.PendingSurveyResponseBBDD;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.SurveyQuestion;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.TranslationService;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.model.basket.Basket;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data in memory, written through to the database. The first getInstance() loads what
 * the database holds, so a start without network finds the last synced restaurant. The setters
 * run on background threads and only swap references, never change a list the screens hold.
 */
public class MemoryProvider {

    /**
     * Always the application context (init calls getApplicationContext), so keeping it in a static
     * field holds no activity.
     */
    private static Context appContext;
    /**
     * Built by getInstance and dropped by init.
     */
    private static MemoryProvider instance;

    private final DatabaseHelper databaseHelper;
    /**
     * The basket lives only in memory: it is final, never replaced, and never written to the
     * database here.
     */
    private final Basket basket = new Basket();

    /**
     * volatile makes a reference swapped on one thread visible to the next read on any other. The
     * lists themselves have no lock.
     */
    private volatile AppLanguage language = new AppLanguage(AppLanguage.DEFAULT_LANGUAGE);
    private volatile Restaurant restaurant;
    /**
     * Three nulls mean no cartes are loaded yet.
     */
    private volatile Cartes cartes = new Cartes(null, null, null);
    /**
     * null or an empty list means no filter; getCartes checks both.
     */
    private volatile List<AllergenItem> allergenItemListSelected;
    private volatile List<Table> tableList = new ArrayList<>();
    private volatile List<Waiter> waitersList = new ArrayList<>();
    private volatile ArrayList<Photo> photoList = new ArrayList<>();
    private volatile List<CarouselItem> carouselItemList = new ArrayList<>();
    private volatile List<SurveyQuestion> questionsList = new ArrayList<>();

    /**
     * Called once by the Application: the database is opened with this context on first use.
     */
    public static synchronized void init(Context context) {
        // Clearing the instance makes the next getInstance() build a new one with this context,
        // reloading everything from the database.
        appContext = context.getApplicationContext();
        instance = null;
    }

    /**
     * synchronized, so two threads asking at once still get one instance and one DatabaseHelper.
     */
    public static synchronized MemoryProvider getInstance() {
        if (instance == null) {
            instance = new MemoryProvider();
        }
        return instance;
    }

    private MemoryProvider() {
        databaseHelper = new DatabaseHelper(appContext);
        // The DAOs must exist before the pull below reads through them.
        databaseHelper.createAllDataDao();
        DDBBpullOverToMemory();
    }

    // ---- Restaurant, language and translations

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        // The reference changes before the database write, so if the write throws, memory already
        // holds the new restaurant.
        databaseHelper.setRestaurantBBDD(restaurant);
    }

    public boolean isRestaurantLoaded() {
        // False before any restaurant is stored, after DDBBerase, or when the database held none
        // at start.
        return restaurant != null;
    }

    public AppLanguage getLanguage() {
        return language;
    }

    public void setLang(String lang) {
        // Only memory changes: the language is not written to the database, so a new instance
        // starts again at DEFAULT_LANGUAGE.
        language = new AppLanguage(lang);
    }

    /**
     * The restaurant's texts in the current language, or its default texts when that language
     * has none.
     */
    public BaseTranslation getAppTranslation() {
        return TranslationService.getTranslationInstance(restaurant.getStringTranslation(), language.getLang())
                .getAppTranslation();
    }

    public Basket getBasket() {
        return basket;
    }

    // ---- Cartes and allergen filter

    /**
     * With allergens selected, the food and menu cartes come without the dishes that contain
     * them; every section stays, in the same order.
     */
    public Cartes getCartes() {
        // Both fields are read once into locals, so a setter running meanwhile cannot mix old
        // cartes with a new selection within one call.
        Cartes allCartes = cartes;
        List<AllergenItem> selected = allergenItemListSelected;
        if (selected == null || selected.isEmpty()) {
            return allCartes;
        }
        // While a filter is set, a new Cartes is built on every call and the stored one keeps
        // every dish. The drink list is passed on as it is.
        return new Cartes(
                SectionBuilder.getFoodSectionListWithoutAllergens(allCartes.getFoodCarteSectionList(), selected),
                SectionBuilder.getMenuSectionListWithoutAllergens(allCartes.getMenuCarteSectionList(), selected),
                allCartes.getDrinkCarteSectionList());
    }

    public void setCartes(List<FoodCarteSection> foodCarteSections, List<MenuCarteSection> menuCarteSections,
                          List<DrinkCarteSection> drinkCarteSections) {
        // Memory is swapped first, then three separate database writes follow in the order food,
        // menu, drink.
        cartes = new Cartes(foodCarteSections, menuCarteSections, drinkCarteSections);
        databaseHelper.setFoodCarteSectionsBBDD(foodCarteSections);
        databaseHelper.setMenuCarteSectionsBBDD(menuCarteSections);
        databaseHelper.setDrinkCartaSectionsBBDD(drinkCarteSections);
    }

    public void setAllergenItemListSelected(List<AllergenItem> allergenItemList) {
        // The list is kept as given, not copied, and getCartes reads it again on every call.
        allergenItemListSelected = allergenItemList;
    }

    public void deleteAllergenItemList() {
        allergenItemListSelected = null;
    }

    // ---- Tables and waiters

    public List<Table> getTableList() {
        return tableList;
    }

    public void setTableList(List<Table> tableList) {
        this.tableList = tableList;
        databaseHelper.setTableBBDD(tableList);
    }

    public List<Waiter> getWaitersList() {
        return waitersList;
    }

    public void setWaitersList(List<Waiter> waitersList) {
        this.waitersList = waitersList;
        databaseHelper.setWaiterBBDD(waitersList);
    }

    /**
     * "" when no table has that server id.
     */
    public String getTableNameWith(int tableServerId) {
        // A linear search over the current list; when server ids repeat, the first match wins.
        for (Table table : tableList) {
            if (table.getServerId() == tableServerId) {
                return table.getName();
            }
        }
        return "";
    }

    /**
     * "" when no waiter has that server id.
     */
    public String getWaiterNameWith(int waiterServerId) {
        for (Waiter waiter : waitersList) {
            if (waiter.getServerId() == waiterServerId) {
                return waiter.getName();
            }
        }
        return "";
    }

    // ---- Photos

    public ArrayList<Photo> getPhotoList() {
        return photoList;
    }

    /**
     * Replaces the list: the previous one stays as it was for whoever holds it.
     */
    public void setPhotoList(ArrayList<Photo> photoList) {
        this.photoList = photoList;
        databaseHelper.setPhotoBBDD(photoList);
    }

    public boolean hasRestaurantPhotos() {
        // Only the logo decides: other photos in the list do not count.
        return getLogoPhotoRestaurant().hasPhotoFile();
    }

    /**
     * The restaurant's logo; a Photo with no file when there is none.
     */
    public Photo getLogoPhotoRestaurant() {
        for (Photo photo : photoList) {
            if (photo.getType() == Photo.LOGO_PHOTO) {
                return photo;
            }
        }
        // A new Photo is returned on each call and never added to photoList, so callers need no
        // null check.
        return new Photo(Photo.LOGO_PHOTO, null, null, null);
    }

    // ---- Carousel

    public List<CarouselItem> getCarouselItemList() {
        return carouselItemList;
    }

    public void setCarouselItemList(List<CarouselItem> carouselItemList) {
        // null becomes an empty list before both the memory and the database write, so after this
        // call the getter never returns null.
        this.carouselItemList = carouselItemList != null ? carouselItemList : new ArrayList<CarouselItem>();
        databaseHelper.setCarouselBBDD(this.carouselItemList);
    }

    // ---- Survey

    public List<SurveyQuestion> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(List<SurveyQuestion> questionsList) {
        this.questionsList = questionsList;
        databaseHelper.setSurveyQuestionsBBDD(questionsList);
    }

    /**
     * The surveys that could not be sent yet, read from the database.
     */
    public List<PendingSurveyResponseBBDD> getPendingSurveyResponses() {
        // Read from the database on every call, never cached, because the add and delete below
        // change only the database.
        return orEmpty(databaseHelper.getOfflineQuestionsBBDD());
    }

    public void addPendingSurveyResponse(PendingSurveyResponseBBDD pendingSurveyResponse) {
        databaseHelper.addOfflineQuestionResponseBBDD(pendingSurveyResponse);
    }

    public void deletePendingSurveyResponse(PendingSurveyResponseBBDD pendingSurveyResponse) {
        databaseHelper.deleteOfflineQuestionBBDD(pendingSurveyResponse);
    }

    // ---- Database

    /**
     * Loads into memory everything the database holds.
     */
    public void DDBBpullOverToMemory() {
        // Every field is replaced by what the database gives. The restaurant is taken as returned,
        // and so are the three cartes lists, which have no orEmpty.
        restaurant = databaseHelper.getRestaurantBBDD();
        cartes = new Cartes(databaseHelper.getFoodCarteSectionBBDD(), databaseHelper.getMenuCarteSectionsBBDD(),
                databaseHelper.getDrinkCarteSectionsBBDD());
        tableList = orEmpty(databaseHelper.getTablesBBDD());
        waitersList = orEmpty(databaseHelper.getWaitersBBDD());
        // The photos get the null check by hand because the field is an ArrayList, which orEmpty's
        // List result cannot be assigned to.
        ArrayList<Photo> photos = databaseHelper.getPhotosBBDD();
        photoList = photos != null ? photos : new ArrayList<Photo>();
        questionsList = orEmpty(databaseHelper.getSurveyQuestionsBBDD());
        carouselItemList = orEmpty(databaseHelper.getCarouselBBDD());
    }

    /**
     * Empties the tables a new sync fills again. The photo list is kept: the sync compares the new
     * photos with it.
     */
    public void DDBBeraseGetAllInfo() {
        // Only the database is touched, so memory keeps serving the old data until the sync's
        // setters replace it.
        databaseHelper.eraseTablesForGetAllInfo(databaseHelper.getConnectionSource());
    }

    /**
     * Empties the database (pending surveys aside) and forgets the data in memory.
     */
    public void DDBBerase() {
        // Memory is emptied to match the database; the basket, the language and the allergen
        // selection stay as they are.
        databaseHelper.eraseAllTables(databaseHelper.getConnectionSource());
        restaurant = null;
        cartes = new Cartes(null, null, null);
        tableList = new ArrayList<>();
        waitersList = new ArrayList<>();
        photoList = new ArrayList<>();
        questionsList = new ArrayList<>();
        carouselItemList = new ArrayList<>();
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // A new empty list on each null, so two fields filled this way never share one list.
        return list != null ? list : new ArrayList<T>();
    }
}
