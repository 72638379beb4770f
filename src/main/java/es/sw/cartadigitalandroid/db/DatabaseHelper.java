/*
 * Keeps the app's local SQLite copy of one restaurant's data through ORMLite: the restaurant with
 * its theme, schedule, translations, locales and printer items; food, menu and drink cartes nested
 * into sections, subsections, dishes, drinks, prices and allergens; and tables, waiters, photos,
 * carousel items, survey questions and survey responses waiting to be sent. onCreate builds the
 * schema, and on a version increase onUpgrade drops tables and rebuilds them, so stored rows do
 * not survive an upgrade. Callers must run createAllDataDao before the get and set methods,
 * because those read DAO fields that start null and that close resets. Writers insert object
 * graphs parent first inside callBatchTasks, and the two erase methods empty most tables while
 * keeping their schema.
 */
package es.sw.cartadigitalandroid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import es.sw.cartadigitalandroid.model.Allergen;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.DrinkCarteSection;
import es.sw.cartadigitalandroid.model.DrinkSection;
import es.sw.cartadigitalandroid.model.DrinkSubSection;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.MenuSubSection;
import es.sw.cartadigitalandroid.model.PendingSurveyResponseBBDD;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.PrinterItem;
import es.sw.cartadigitalandroid.model.QuestionTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.RestaurantSchedule;
import es.sw.cartadigitalandroid.model.Selectable;
import es.sw.cartadigitalandroid.model.SelectableLocales;
import es.sw.cartadigitalandroid.model.StaticTranslation;
import es.sw.cartadigitalandroid.model.StringTranslation;
import es.sw.cartadigitalandroid.model.SurveyQuestion;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.Theme;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.model.productprices.Price;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends ORMLite's Android open helper, which owns the SQLite connection source and hands out
 * DAOs through getDao; every method here works through that one shared connection source.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Log tag for the lifecycle and erase methods; the survey-response methods log under a literal
     * tag string instead.
     */
    private final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * DAO fields start null and are filled only by createAllDataDao; close sets most of them back
     * to null. Each public get or set method checks the ones it relies on and, when one is
     * missing, prints a "null DAO" line and returns null or does nothing instead of throwing.
     */
    private Dao<Restaurant, Integer> daoRestaurant = null;
    private Dao<Table, Integer> daoTable = null;
    private Dao<Waiter, Integer> daoWaiter = null;
    private Dao<RestaurantSchedule, Integer> daoRestaurantSchedule = null;
    private Dao<Theme, Integer> daoTheme = null;
    private Dao<Translation, Integer> daoTranslation = null;
    private Dao<StringTranslation, Integer> daoStringTranslation = null;
    private Dao<StaticTranslation, Integer> daoStaticTranslation = null;
    private Dao<Dish, Integer> daoDish = null;
    private Dao<FoodSection, Integer> daoFoodSection = null;
    private Dao<MenuSection, Integer> daoMenuSection = null;
    private Dao<MenuSubSection, Integer> daoMenuSubSection = null;
    private Dao<DrinkSection, Integer> daoDrinkSection = null;
    private Dao<DrinkSubSection, Integer> daoDrinkSubSection = null;
    private Dao<Drink, Integer> daoDrink = null;
    private Dao<Photo, Integer> daoPhoto = null;
    private Dao<SelectableLocales, Integer> daoLocales = null;
    private Dao<Selectable, Integer> daoSelectable = null;
    private Dao<SurveyQuestion, Integer> daoSurveyQuestion = null;
    private Dao<QuestionTranslation, Integer> daoQuestionTranslation = null;
    private Dao<PendingSurveyResponseBBDD, Integer> daoPendingSurveyResponseBBDD = null;
    private Dao<Price, Integer> daoPrice = null;
    private Dao<PrinterItem, Integer> daoPrinterItem = null;
    private Dao<Allergen, Integer> daoAllergen = null;
    private Dao<FoodCarteSection, Integer> daoFoodCarteSection = null;
    private Dao<MenuCarteSection, Integer> daoMenuCarteSection = null;
    private Dao<DrinkCarteSection, Integer> daoDrinkCarteSection = null;
    private Dao<CarouselItem, Integer> daoCarousel = null;

    /**
     * File name of the SQLite database in the app's private database folder; changing it makes the
     * app open a new, empty database and run onCreate, not migrate the old file.
     */
    private static final String DATABASE_NAME = "digitalCarteDB.db";

    // any time you make changes to your database objects, you may have to increase the database version
    public static final int DATABASE_VERSION = 30;

    /**
     * Passes a null cursor factory, so the default one is used. When the version stored in the
     * file is lower than DATABASE_VERSION, Android calls onUpgrade the first time the database is
     * opened, before any DAO work can happen.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Log.e(TAG, "onCreate");
            TableUtils.createTable(connectionSource, FoodCarteSection.class);
            TableUtils.createTable(connectionSource, MenuCarteSection.class);
            TableUtils.createTable(connectionSource, DrinkCarteSection.class);
            TableUtils.createTable(connectionSource, Restaurant.class);
            TableUtils.createTable(connectionSource, Table.class);
            TableUtils.createTable(connectionSource, Waiter.class);
            TableUtils.createTable(connectionSource, RestaurantSchedule.class);
            TableUtils.createTable(connectionSource, Theme.class);
            TableUtils.createTable(connectionSource, Translation.class);
            TableUtils.createTable(connectionSource, Photo.class);
            TableUtils.createTable(connectionSource, StaticTranslation.class);
            TableUtils.createTable(connectionSource, StringTranslation.class);
            TableUtils.createTable(connectionSource, FoodSection.class);
            TableUtils.createTable(connectionSource, Dish.class);
            TableUtils.createTable(connectionSource, MenuSection.class);
            TableUtils.createTable(connectionSource, MenuSubSection.class);
            TableUtils.createTable(connectionSource, Drink.class);
            TableUtils.createTable(connectionSource, DrinkSection.class);
            TableUtils.createTable(connectionSource, DrinkSubSection.class);
            TableUtils.createTable(connectionSource, SelectableLocales.class);
            TableUtils.createTable(connectionSource, Selectable.class);
            TableUtils.createTable(connectionSource, SurveyQuestion.class);
            TableUtils.createTable(connectionSource, QuestionTranslation.class);
            TableUtils.createTable(connectionSource, PendingSurveyResponseBBDD.class);
            TableUtils.createTable(connectionSource, Price.class);
            TableUtils.createTable(connectionSource, PrinterItem.class);
            TableUtils.createTable(connectionSource, Allergen.class);
            TableUtils.createTable(connectionSource, CarouselItem.class);
        } catch (SQLException e) {
            Log.e(TAG, "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.e(TAG, "onUpgrade -> oldVerison: " + oldVersion +" -  newVersion: "+ newVersion);
        dropAllTables(connectionSource, oldVersion, false);
        onCreate(database, connectionSource);
    }

    /**
     * The third argument of TableUtils.dropTable tells ORMLite whether to ignore errors; onUpgrade
     * passes false, so dropping a table that is not present throws, is logged and becomes a
     * RuntimeException. Because Android wraps onUpgrade in a transaction, that rolls back the
     * whole upgrade and leaves the old schema and version in place. The oldVersion thresholds
     * below pick which of the later tables are dropped.
     */
    private void dropAllTables(ConnectionSource connectionSource, int oldVersion, boolean debug) {
        try {
            Log.e(TAG, "dropAllTables - oldVersion: " + oldVersion);
            TableUtils.dropTable(connectionSource, Restaurant.class, debug);
            TableUtils.dropTable(connectionSource, Table.class, debug);
            TableUtils.dropTable(connectionSource, Waiter.class, debug);
            TableUtils.dropTable(connectionSource, RestaurantSchedule.class, debug);
            TableUtils.dropTable(connectionSource, Theme.class, debug);
            TableUtils.dropTable(connectionSource, Translation.class, debug);
            TableUtils.dropTable(connectionSource, Photo.class, debug);
            TableUtils.dropTable(connectionSource, StaticTranslation.class, debug);
            TableUtils.dropTable(connectionSource, StringTranslation.class, debug);
            TableUtils.dropTable(connectionSource, FoodSection.class, debug);
            TableUtils.dropTable(connectionSource, Dish.class, debug);
            TableUtils.dropTable(connectionSource, MenuSection.class, debug);
            TableUtils.dropTable(connectionSource, MenuSubSection.class, debug);
            TableUtils.dropTable(connectionSource, Drink.class, debug);
            TableUtils.dropTable(connectionSource, DrinkSection.class, debug);
            TableUtils.dropTable(connectionSource, DrinkSubSection.class, debug);
            TableUtils.dropTable(connectionSource, SelectableLocales.class, debug);
            TableUtils.dropTable(connectionSource, Selectable.class, debug);
            // The comparison is strict: oldVersion 13 skips this block and 14 runs it.
            if (oldVersion > 13) {
                TableUtils.dropTable(connectionSource, SurveyQuestion.class, debug);
                TableUtils.dropTable(connectionSource, QuestionTranslation.class, debug);
                TableUtils.dropTable(connectionSource, PendingSurveyResponseBBDD.class, debug);
                TableUtils.dropTable(connectionSource, Price.class, debug);
            }
            // oldVersion 18 or more drops PrinterItem; 17 keeps it out of the drop list.
            if (oldVersion > 17) {
                TableUtils.dropTable(connectionSource, PrinterItem.class, debug);
            }
            // Example: oldVersion 24 drops Allergen here but skips the two blocks below, since 24
            // is not above 26 or 28.
            if (oldVersion > 23) {
                TableUtils.dropTable(connectionSource, Allergen.class, debug);
            }
            // The three carte-section tables are dropped together, only when oldVersion is 27 or
            // more.
            if (oldVersion > 26) {
                TableUtils.dropTable(connectionSource, FoodCarteSection.class, debug);
                TableUtils.dropTable(connectionSource, MenuCarteSection.class, debug);
                TableUtils.dropTable(connectionSource, DrinkCarteSection.class, debug);
            }
            // With DATABASE_VERSION at 30 and onUpgrade called only for a lower stored version,
            // this block runs only for oldVersion 29.
            if (oldVersion > 28) {
                TableUtils.dropTable(connectionSource, CarouselItem.class, debug);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Can't dropAllTables database - oldVersion: " + oldVersion, e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes every row from 26 tables while keeping their schema; Photo and
     * PendingSurveyResponseBBDD are not touched, so stored photos and unsent survey responses
     * survive. The connection source comes from the caller instead of from this helper. An
     * SQLException stops the sequence at the failing table and is only printed, so the tables
     * after it keep their rows and the caller is not told.
     */
    public void eraseTablesForGetAllInfo(ConnectionSource connectionSource) {
        try {
            Log.e(TAG, "eraseTablesForGetAllInfo");
            TableUtils.clearTable(connectionSource, Restaurant.class);
            TableUtils.clearTable(connectionSource, Table.class);
            TableUtils.clearTable(connectionSource, Waiter.class);
            TableUtils.clearTable(connectionSource, RestaurantSchedule.class);
            TableUtils.clearTable(connectionSource, Theme.class);
            TableUtils.clearTable(connectionSource, Translation.class);
            TableUtils.clearTable(connectionSource, StaticTranslation.class);
            TableUtils.clearTable(connectionSource, StringTranslation.class);
            TableUtils.clearTable(connectionSource, FoodSection.class);
            TableUtils.clearTable(connectionSource, Dish.class);
            TableUtils.clearTable(connectionSource, MenuSection.class);
            TableUtils.clearTable(connectionSource, MenuSubSection.class);
            TableUtils.clearTable(connectionSource, Drink.class);
            TableUtils.clearTable(connectionSource, DrinkSection.class);
            TableUtils.clearTable(connectionSource, DrinkSubSection.class);
            TableUtils.clearTable(connectionSource, SelectableLocales.class);
            TableUtils.clearTable(connectionSource, Selectable.class);
            TableUtils.clearTable(connectionSource, QuestionTranslation.class);
            TableUtils.clearTable(connectionSource, SurveyQuestion.class);
            TableUtils.clearTable(connectionSource, Price.class);
            TableUtils.clearTable(connectionSource, PrinterItem.class);
            TableUtils.clearTable(connectionSource, Allergen.class);
            TableUtils.clearTable(connectionSource, FoodCarteSection.class);
            TableUtils.clearTable(connectionSource, MenuCarteSection.class);
            TableUtils.clearTable(connectionSource, DrinkCarteSection.class);
            TableUtils.clearTable(connectionSource, CarouselItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the same 26 tables as eraseTablesForGetAllInfo plus Photo, 27 in all;
     * PendingSurveyResponseBBDD is still left alone, so responses waiting to be sent remain
     * stored. As there, a failing clear stops the remaining ones, and the exception is printed
     * without reaching the caller.
     */
    public void eraseAllTables(ConnectionSource connectionSource) {
        try {
            Log.e(TAG, "clearAllTables");
            TableUtils.clearTable(connectionSource, Restaurant.class);
            TableUtils.clearTable(connectionSource, Table.class);
            TableUtils.clearTable(connectionSource, Waiter.class);
            TableUtils.clearTable(connectionSource, Theme.class);
            TableUtils.clearTable(connectionSource, RestaurantSchedule.class);
            TableUtils.clearTable(connectionSource, Translation.class);
            TableUtils.clearTable(connectionSource, StaticTranslation.class);
            TableUtils.clearTable(connectionSource, StringTranslation.class);
            TableUtils.clearTable(connectionSource, FoodSection.class);
            TableUtils.clearTable(connectionSource, Dish.class);
            TableUtils.clearTable(connectionSource, MenuSection.class);
            TableUtils.clearTable(connectionSource, MenuSubSection.class);
            TableUtils.clearTable(connectionSource, Drink.class);
            TableUtils.clearTable(connectionSource, DrinkSection.class);
            TableUtils.clearTable(connectionSource, DrinkSubSection.class);
            TableUtils.clearTable(connectionSource, SelectableLocales.class);
            TableUtils.clearTable(connectionSource, Selectable.class);
            TableUtils.clearTable(connectionSource, Photo.class);
            TableUtils.clearTable(connectionSource, QuestionTranslation.class);
            TableUtils.clearTable(connectionSource, SurveyQuestion.class);
            TableUtils.clearTable(connectionSource, Price.class);
            TableUtils.clearTable(connectionSource, PrinterItem.class);
            TableUtils.clearTable(connectionSource, Allergen.class);
            TableUtils.clearTable(connectionSource, FoodCarteSection.class);
            TableUtils.clearTable(connectionSource, MenuCarteSection.class);
            TableUtils.clearTable(connectionSource, DrinkCarteSection.class);
            TableUtils.clearTable(connectionSource, CarouselItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every DAO field from getDao, which ORMLite caches per entity class, so repeated calls
     * hand back the same DAO objects. It has to run after construction, and again after close,
     * before any get or set method does real work. If one getDao call throws, the exception is
     * only printed and the fields assigned after it stay null, so the methods that need them print
     * "null DAO" and do nothing.
     */
    public void createAllDataDao() {
        try {
            daoRestaurant = getDao(Restaurant.class);
            daoTable = getDao(Table.class);
            daoWaiter = getDao(Waiter.class);
            daoRestaurantSchedule = getDao(RestaurantSchedule.class);
            daoTheme = getDao(Theme.class);
            daoTranslation = getDao(Translation.class);
            daoPhoto = getDao(Photo.class);
            daoStaticTranslation = getDao(StaticTranslation.class);
            daoStringTranslation = getDao(StringTranslation.class);
            daoFoodSection = getDao(FoodSection.class);
            daoDish = getDao(Dish.class);
            daoMenuSection = getDao(MenuSection.class);
            daoMenuSubSection = getDao(MenuSubSection.class);
            daoDrinkSection = getDao(DrinkSection.class);
            daoDrink = getDao(Drink.class);
            daoDrinkSubSection = getDao(DrinkSubSection.class);
            daoLocales = getDao(SelectableLocales.class);
            daoSelectable = getDao(Selectable.class);
            daoSurveyQuestion = getDao(SurveyQuestion.class);
            daoQuestionTranslation = getDao(QuestionTranslation.class);
            daoPendingSurveyResponseBBDD = getDao(PendingSurveyResponseBBDD.class);
            daoPrice = getDao(Price.class);
            daoPrinterItem = getDao(PrinterItem.class);
            daoAllergen = getDao(Allergen.class);
            daoFoodCarteSection = getDao(FoodCarteSection.class);
            daoMenuCarteSection = getDao(MenuCarteSection.class);
            daoDrinkCarteSection = getDao(DrinkCarteSection.class);
            daoCarousel = getDao(CarouselItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        daoStringTranslation = null;
        daoStaticTranslation = null;
        daoMenuSubSection = null;
        daoMenuSection = null;
        daoFoodSection = null;
        daoWaiter = null;
        daoTable = null;
        daoRestaurantSchedule = null;
        daoRestaurant = null;
        daoTranslation = null;
        daoDish = null;
        daoDrink = null;
        daoDrinkSection = null;
        daoDrinkSubSection = null;
        daoPhoto = null;
        daoSurveyQuestion = null;
        daoQuestionTranslation = null;
        daoPendingSurveyResponseBBDD = null;
        daoPrice = null;
        daoPrinterItem = null;
        daoAllergen = null;
        daoFoodCarteSection = null;
        daoMenuCarteSection = null;
        daoDrinkCarteSection = null;
        daoCarousel = null;
    }

    /**
     * Returns only the first row the iterator yields, so the table is treated as holding one
     * restaurant; if it holds several, which one comes first depends on SQLite's scan order.
     * Returns null for an empty table and for a missing DAO alike.
     */
    public Restaurant getRestaurantBBDD() {
        if (daoRestaurant != null) {
            // Dao.iterator declares no checked exception, so there is no try block here; a
            // database failure reaches the caller as an unchecked exception.
            CloseableIterator<Restaurant> restaurantCloseableIterator = daoRestaurant.iterator();
            if (restaurantCloseableIterator.hasNext()) {
                Restaurant restaurant = restaurantCloseableIterator.next();
                // Closed by hand because the iterator has not reached its end after one read; on
                // an empty table, hasNext returning false lets ORMLite close it itself.
                restaurantCloseableIterator.closeQuietly();
                return restaurant;
            } else {
                return null;
            }
        } else {
            System.err.println("getRestaurantBBDD null DAO");
            return null;
        }
    }

    /**
     * Writes one restaurant and its related objects inside a single callBatchTasks call. Nothing
     * is cleared first, so an erase method must run before a second call, or getRestaurantBBDD may
     * keep returning the older row. Any exception inside the callable, including a
     * NullPointerException from a null nested list or child object, is caught and printed, so
     * callers cannot tell whether the write happened.
     */
    public void setRestaurantBBDD(final Restaurant restaurant) {
        if (daoRestaurant != null && daoTranslation != null) {
            try {
                daoRestaurant.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Selectable, theme, string translation and schedule are inserted before
                        // the restaurant, so their rows already exist if the restaurant row refers
                        // to them when it is written.
                        Selectable selectable = restaurant.getSelectable();
                        daoSelectable.create(selectable);

                        Theme theme = restaurant.getTheme();
                        daoTheme.create(theme);

                        StringTranslation stringTraslation = restaurant.getStringTranslation();
                        daoStringTranslation.create(stringTraslation);

                        RestaurantSchedule restaurantSchedule = restaurant.getRestaurantSchedule();
                        daoRestaurantSchedule.create(restaurantSchedule);

                        // The restaurant row is created before its schedule link, translations,
                        // locales and printer items. Its id is then set on the object when each
                        // child stores it as a foreign reference.
                        daoRestaurant.create(restaurant);
                        // The schedule was stored before the restaurant existed, so it is updated
                        // here to record the back reference to the restaurant.
                        restaurantSchedule.setRestaurant(restaurant);
                        daoRestaurantSchedule.update(restaurantSchedule);

                        // Restaurant translations share the Translation table with the carte
                        // writers; setRestaurant ties each one to this restaurant.
                        for (Translation translation : restaurant.getTranslationList()) {
                            translation.setRestaurant(restaurant);
                            daoTranslation.create(translation);
                        }

                        // Static translations belong to the string translation created above, not
                        // to the restaurant, so that object is set as their parent.
                        for (StaticTranslation staticTranslation : stringTraslation.getTranslationList()) {
                            staticTranslation.setStringTranslation(stringTraslation);
                            daoStaticTranslation.create(staticTranslation);
                        }

                        for (SelectableLocales selectableLocales : restaurant.getSelectableLocalesCollection()) {
                            selectableLocales.setRestaurant(restaurant);
                            daoLocales.create(selectableLocales);
                        }

                        for (PrinterItem printerItem : restaurant.getPrinterItemCollectionList()) {
                            printerItem.setRestaurant(restaurant);
                            daoPrinterItem.create(printerItem);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setRestaurantBBDD null DAO");
        }
    }

    /**
     * Reads all rows in iteration order but returns null, not an empty list, when the table is
     * empty, so callers must null-check. The list is created only after the first hasNext
     * succeeds, which is why the loop tests it for null. The loop runs to the end, so ORMLite
     * closes the iterator when hasNext turns false.
     */
    public List<FoodCarteSection> getFoodCarteSectionBBDD() {
        if (daoFoodCarteSection != null) {
            CloseableIterator<FoodCarteSection> iterator = daoFoodCarteSection.iterator();
            List<FoodCarteSection> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext()) {
                FoodCarteSection foodCarteSection = iterator.next();
                if (list != null) {
                    list.add(foodCarteSection);
                }
            }
            return list;
        } else {
            System.err.println("getFoodCarteSectionBBDD null DAO");
            return null;
        }
    }

    /**
     * Same pattern as the food getter, typed as ArrayList. After eraseAllTables it returns null
     * until setMenuCarteSectionsBBDD writes rows again.
     */
    public ArrayList<MenuCarteSection> getMenuCarteSectionsBBDD() {
        if (daoMenuCarteSection != null) {
            CloseableIterator<MenuCarteSection> iterator = daoMenuCarteSection.iterator();
            ArrayList<MenuCarteSection> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext())  {
                MenuCarteSection menuCarteSection = iterator.next();
                if (list != null) {
                    list.add(menuCarteSection);
                }
            }
            return list;
        } else {
            System.err.println("getMenuCarteSectionsBBDD null DAO");
            return null;
        }
    }

    /**
     * Same null-when-empty rule as the other carte getters; a missing DAO also gives null, and
     * only the printed line tells the two apart.
     */
    public ArrayList<DrinkCarteSection> getDrinkCarteSectionsBBDD() {
        if (daoDrinkCarteSection != null) {
            CloseableIterator<DrinkCarteSection> iterator = daoDrinkCarteSection.iterator();
            ArrayList<DrinkCarteSection> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext())  {
                DrinkCarteSection drinkCarteSection = iterator.next();
                if (list != null) {
                    list.add(drinkCarteSection);
                }
            }
            return list;
        } else {
            System.err.println("getDrinkCarteSectionsBBDD null DAO");
            return null;
        }
    }

    /**
     * Inserts the food carte tree top-down in one batch: each carte section and its translations,
     * each food section and its translations, then each dish with one allergen record, its
     * translations and its prices, and each price's translations. Every child gets its parent
     * object just before its own insert, so the stored reference points at a row already written.
     * Example: one carte section with two food sections of three dishes each, every dish with one
     * price, writes 1 + 2 + 6 + 6 + 6 = 21 rows besides translations. Nothing is cleared first,
     * and every nested list and each dish's allergen object must be non-null.
     */
    public void setFoodCarteSectionsBBDD(final List<FoodCarteSection> foodCarteSectionList) {
        if (daoFoodCarteSection != null && daoFoodSection != null && daoDish != null && daoTranslation != null && daoAllergen != null && daoPrice != null) {
            try {
                daoFoodCarteSection.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (FoodCarteSection foodCarteSection : foodCarteSectionList) {
                            daoFoodCarteSection.create(foodCarteSection);

                            for (Translation translation : foodCarteSection.getTranslationList()) {
                                translation.setFoodCarteSection(foodCarteSection);
                                daoTranslation.create(translation);
                            }
                            for (FoodSection foodSection : foodCarteSection.getFoodSectionCollection()) {
                                foodSection.setFoodCarteSection(foodCarteSection);
                                daoFoodSection.create(foodSection);

                                for (Translation translation : foodSection.getTranslationList()) {
                                    translation.setFoodSection(foodSection);
                                    daoTranslation.create(translation);
                                }

                                for (Dish dish : foodSection.getDishCollection()) {
                                    dish.setFoodSection(foodSection);
                                    daoDish.create(dish);
                                    // Each dish carries exactly one allergen object, stored in its
                                    // own row; it is created after the dish so the reference set
                                    // by setDish points at an existing row.
                                    Allergen allergies = dish.getAllergens();
                                    allergies.setDish(dish);
                                    daoAllergen.create(allergies);
                                    for (Translation translation : dish.getTranslationList()) {
                                        translation.setDish(dish);
                                        daoTranslation.create(translation);
                                    }
                                    for (Price price : dish.getPriceCollectionList()) {
                                        price.setDish(dish);
                                        daoPrice.create(price);
                                        for (Translation translationQT : price.getTranslationList()) {
                                            // Price translations also go into the shared
                                            // Translation table, tied to their price through
                                            // setPricekey.
                                            translationQT.setPricekey(price);
                                            daoTranslation.create(translationQT);
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setFoodSectionsBBDD null DAO");
        }
    }

    /**
     * Same top-down insert for menu cartes, one level deeper: carte section, menu section, menu
     * subsection, then the dishes and drinks of each subsection. The section and subsection lists
     * here are null-checked and skipped when absent, while the dish and drink translation lists
     * are iterated directly, so those must be non-null. Menu dishes and drinks get no allergen or
     * price rows from this method.
     */
    public void setMenuCarteSectionsBBDD(final List<MenuCarteSection> menuCarteSectionList) {
        if (daoMenuCarteSection != null && daoMenuSection != null && daoMenuSubSection != null && daoTranslation != null && daoDish != null && daoDrink != null) {
            try {
                daoMenuCarteSection.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (MenuCarteSection menuCarteSection : menuCarteSectionList) {
                            daoMenuCarteSection.create(menuCarteSection);

                            for (Translation translation : menuCarteSection.getTranslationList()) {
                                translation.setMenuCarteSection(menuCarteSection);
                                daoTranslation.create(translation);
                            }
                            for (MenuSection menuSection : menuCarteSection.getMenuSectionCollection()) {
                                menuSection.setMenuCarteSection(menuCarteSection);
                                daoMenuSection.create(menuSection);

                                // A null list at this level means nothing to insert, giving the
                                // same result as an empty list.
                                if (menuSection.getTranslationList() != null) {
                                    for (Translation translation : menuSection.getTranslationList()) {
                                        translation.setMenuSection(menuSection);
                                        daoTranslation.create(translation);
                                    }
                                }

                                if (menuSection.getMenuSubSectionList() != null) {
                                    for (MenuSubSection menuSubSection : menuSection.getMenuSubSectionList()) {
                                        menuSubSection.setMenuSection(menuSection);
                                        daoMenuSubSection.create(menuSubSection);

                                        if (menuSubSection.getTranslationList() != null) {
                                            for (Translation translation : menuSubSection.getTranslationList()) {
                                                translation.setMenuSubSection(menuSubSection);
                                                daoTranslation.create(translation);
                                            }
                                        }

                                        // A subsection may hold dishes, drinks or both; each is
                                        // stored with the subsection as its parent and then gets
                                        // its translations.
                                        if (menuSubSection.getDishCollection() != null) {
                                            for (Dish dish : menuSubSection.getDishCollection()) {
                                                dish.setMenuSubSection(menuSubSection);
                                                daoDish.create(dish);
                                                for (Translation translation : dish.getTranslationList()) {
                                                    translation.setDish(dish);
                                                    daoTranslation.create(translation);
                                                }

                                            }
                                        }

                                        if (menuSubSection.getDrinkCollection() != null) {
                                            for (Drink drink : menuSubSection.getDrinkCollection()) {
                                                drink.setMenuSubSection(menuSubSection);
                                                daoDrink.create(drink);
                                                for (Translation translation : drink.getTranslationList()) {
                                                    translation.setDrink(drink);
                                                    daoTranslation.create(translation);
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setMenuSectionsBBDD null DAO");
        }
    }

    /**
     * Mirrors the food writer for drinks: drink carte section, drink section, drink subsection,
     * drink, then each drink's prices and their translations. No list here is null-checked, so
     * every nested collection must be present, even if empty; a null one throws inside the
     * callable and is only printed.
     */
    public void setDrinkCartaSectionsBBDD(final List<DrinkCarteSection> drinkCarteSectionList) {
        if (daoDrinkCarteSection != null && daoDrinkSection != null && daoDrinkSubSection != null && daoTranslation != null && daoDrink != null) {
            try {
                daoDrinkCarteSection.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (DrinkCarteSection drinkCarteSection : drinkCarteSectionList) {
                            daoDrinkCarteSection.create(drinkCarteSection);

                            for (Translation translation : drinkCarteSection.getTranslationList()) {
                                translation.setDrinkCarteSection(drinkCarteSection);
                                daoTranslation.create(translation);
                            }
                            for (DrinkSection drinkSection : drinkCarteSection.getDrinkSectionCollection()) {
                                drinkSection.setDrinkCarteSection(drinkCarteSection);
                                daoDrinkSection.create(drinkSection);

                                for (Translation translation : drinkSection.getTranslationList()) {
                                    translation.setDrinkSection(drinkSection);
                                    daoTranslation.create(translation);
                                }

                                for (DrinkSubSection drinkSubSection : drinkSection.getDrinkSubSectionList()) {
                                    drinkSubSection.setDrinkSection(drinkSection);
                                    daoDrinkSubSection.create(drinkSubSection);
                                    for (Translation translation : drinkSubSection.getTranslationList()) {
                                        translation.setDrinkSubSection(drinkSubSection);
                                        daoTranslation.create(translation);
                                    }

                                    for (Drink drink : drinkSubSection.getDrinkCollection()) {
                                        drink.setDrinkSubSection(drinkSubSection);
                                        daoDrink.create(drink);
                                        for (Translation translation : drink.getTranslationList()) {
                                            translation.setDrink(drink);
                                            daoTranslation.create(translation);
                                        }
                                        // Prices here point at a drink through setDrink; the same
                                        // Price table also holds the dish prices written by the
                                        // food writer.
                                        for (Price price : drink.getPriceCollectionList()) {
                                            price.setDrink(drink);
                                            daoPrice.create(price);

                                            for (Translation translationQT : price.getTranslationList()) {
                                                translationQT.setPricekey(price);
                                                daoTranslation.create(translationQT);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setDrinkSectionsBBDD null DAO");
        }
    }

    /**
     * Returns every stored table, or null when the table is empty or the DAO is missing.
     */
    public ArrayList<Table> getTablesBBDD() {
        if (daoTable != null) {
            CloseableIterator<Table> iterator = daoTable.iterator();
            ArrayList<Table> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext()) {
                Table table = iterator.next();
                if (list != null) {
                    list.add(table);
                }
            }
            return list;
        } else {
            System.err.println("getTablesBBDD null DAO");
            return null;
        }
    }

    /**
     * Same null-when-empty rule as getTablesBBDD, applied to waiters.
     */
    public ArrayList<Waiter> getWaitersBBDD() {
        if (daoWaiter != null) {
            CloseableIterator<Waiter> iterator = daoWaiter.iterator();
            ArrayList<Waiter> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext()) {
                Waiter waiter = iterator.next();
                if (list != null) {
                    list.add(waiter);
                }
            }
            return list;
        } else {
            System.err.println("getWaitersBBDD null DAO");
            return null;
        }
    }

    /**
     * Appends every given table in one batch without clearing existing rows, so replacing the list
     * needs one of the erase methods first. An empty list writes nothing; a null list throws
     * inside the callable, where the exception is caught and printed.
     */
    public void setTableBBDD(final List<Table> tableList) {
        if (daoTable != null) {
            try {
                daoTable.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Table table : tableList) {
                            daoTable.create(table);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setDaoTableBBDD null DAO");
        }
    }

    /**
     * Same append-only batch insert as setTableBBDD, for waiters; existing waiter rows stay in
     * place.
     */
    public void setWaiterBBDD(final List<Waiter> waiterList) {
        if (daoWaiter != null) {
            try {
                daoWaiter.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Waiter waiter : waiterList) {
                            daoWaiter.create(waiter);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setDaoTableBBDD null DAO");
        }
    }

    /**
     * Returns the stored photos, or null for an empty table or missing DAO.
     */
    public ArrayList<Photo> getPhotosBBDD() {
        if (daoPhoto != null) {
            CloseableIterator<Photo> iterator = daoPhoto.iterator();
            ArrayList<Photo> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext()) {
                Photo photo = iterator.next();
                if (list != null) {
                    list.add(photo);
                }
            }
            return list;
        } else {
            System.err.println("getPhotosBBDD null DAO");
            return null;
        }
    }

    /**
     * Replaces the stored photo set: Photo is cleared, then the list is inserted in one batch. The
     * clear runs outside the batch, so if an insert fails the table is left empty or partly
     * filled, and the exception is only printed. An empty list leaves the table empty.
     */
    public void setPhotoBBDD(final ArrayList<Photo> photosList) {
        if (daoPhoto != null) {
            try {
                TableUtils.clearTable(this.getConnectionSource(),Photo.class);
                daoPhoto.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Photo photo : photosList) {
                            daoPhoto.create(photo);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setPhotoBBDD null DAO");
        }
    }

    /**
     * Stores one survey response with a single create, outside any batch. A failure is logged with
     * the exception message only and swallowed, so the response is then not kept.
     */
    public void addOfflineQuestionResponseBBDD(PendingSurveyResponseBBDD pendingSurveyResponseBBDD) {
        if (daoPendingSurveyResponseBBDD != null) {
            try {
                daoPendingSurveyResponseBBDD.create(pendingSurveyResponseBBDD);
            } catch (Exception e) {
                Log.e("DatabaseHelper", "setSurveyResponse: " + e.getMessage());
            }
        } else {
            System.err.println("daoPendingSurveyResponseBBDD null DAO");
        }
    }

    /**
     * Returns null in three cases: a missing DAO, an empty table, or an exception while reading.
     * Null therefore does not tell "nothing pending" apart from a failure. Unlike the other
     * getters, the read sits in a try block, so a database error gives null here instead of
     * reaching the caller.
     */
    public List<PendingSurveyResponseBBDD> getOfflineQuestionsBBDD() {
        List<PendingSurveyResponseBBDD> list = null;
        if (daoPendingSurveyResponseBBDD != null) {
            try {
                CloseableIterator<PendingSurveyResponseBBDD> iterator = daoPendingSurveyResponseBBDD.iterator();
                if (iterator.hasNext()) {
                    list = new ArrayList<>();
                } else {
                    return null;
                }
                while (iterator.hasNext()) {
                    PendingSurveyResponseBBDD item = iterator.next();
                    list.add(item);
                }
            } catch (Exception e) {
                Log.e("DatabaseHelper", "setSurveyResponse: " + e.getMessage());
                return null;
            }
            return list;
        } else {
            System.err.println("daoPendingSurveyResponseBBDD null DAO");
            return null;
        }
    }

    /**
     * Deletes by the response's id alone, so the passed object only needs the right id; an id with
     * no matching row deletes nothing without error, and the returned row count is ignored. A null
     * argument throws inside the try and is only logged.
     */
    public void deleteOfflineQuestionBBDD(PendingSurveyResponseBBDD pendingSurveyResponseBBDD) {
        if (daoPendingSurveyResponseBBDD != null) {
            try {
                daoPendingSurveyResponseBBDD.deleteById(pendingSurveyResponseBBDD.getId());
            } catch (Exception e) {
                Log.e("DatabaseHelper", "setSurveyResponse: " + e.getMessage());
            }
        } else {
            System.err.println("daoPendingSurveyResponseBBDD null DAO");
        }
    }

    /**
     * Inserts each question before its translations, so each translation can hold a reference to
     * an existing question row. Existing questions are not removed first; both erase methods clear
     * SurveyQuestion and QuestionTranslation, so one of them has to run before the survey is
     * replaced.
     */
    public void setSurveyQuestionsBBDD(final List<SurveyQuestion> surveyQuestions) {
        if (daoSurveyQuestion != null) {
            try {
                daoSurveyQuestion.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (SurveyQuestion question : surveyQuestions) {
                            daoSurveyQuestion.create(question);
                            for (QuestionTranslation questionTranslation : question.getQuestionTranslations()) {
                                // setQuestion links the translation to the question stored just
                                // above, before the translation row is written.
                                questionTranslation.setQuestion(question);
                                daoQuestionTranslation.create(questionTranslation);
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                Log.e("DatabaseHelper", "setSurveyQuestions: " + e.getMessage());
            }
        } else {
            System.err.println("daoSurveyQuestion null DAO");
        }
    }

    /**
     * Returns the stored survey questions, or null for an empty table or a missing DAO.
     */
    public List<SurveyQuestion> getSurveyQuestionsBBDD() {
        if (daoSurveyQuestion != null) {
            CloseableIterator<SurveyQuestion> iterator = daoSurveyQuestion.iterator();
            List<SurveyQuestion> list = null;
            if (iterator.hasNext()) {
                list = new ArrayList<>();
            }
            while (iterator.hasNext()) {
                SurveyQuestion question = iterator.next();
                if (list != null) {
                    list.add(question);
                }
            }
            return list;
        } else {
            System.err.println("daoSurveyQuestion null DAO");
            return null;
        }
    }

    /**
     * Unlike the other list getters, returns an empty list for an empty table; null comes back
     * only when the DAO is missing.
     */
    public ArrayList<CarouselItem> getCarouselBBDD() {
        if (daoCarousel != null) {
            CloseableIterator<CarouselItem> iterator = daoCarousel.iterator();
            ArrayList<CarouselItem> list = new ArrayList<>();
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
            return list;
        } else {
            System.err.println("getCarouselBBDD null DAO");
            return null;
        }
    }

    /**
     * Replaces the carousel the same way setPhotoBBDD replaces photos: CarouselItem is cleared
     * outside the batch, then the list is inserted. A failed insert leaves the table empty or
     * partly filled, and the exception is only printed.
     */
    public void setCarouselBBDD(final List<CarouselItem> itemList) {
        if (daoCarousel != null) {
            try {
                TableUtils.clearTable(this.getConnectionSource(),CarouselItem.class);
                daoCarousel.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (CarouselItem item : itemList) {
                            daoCarousel.create(item);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("setCarouselBBDD null DAO");
        }
    }
}
