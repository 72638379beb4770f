/*
 * Build-wide constants: flags telling which flavour this build is, display limits, asset paths and
 * sample restaurant logins used by the demo.
 */
package es.sw.cartadigitalandroid.constants;

import es.sw.cartadigitalandroid.BuildConfig;
import es.sw.cartadigitalandroid.model.demo.RestaurantDemoData;

public interface Constants
{
    //region THIS IS THE PUBLICATION FLAVOUR
    String FLAVOUR_DEMO = "demo";
    String FLAVOUR_ENTRECARTAS = "entrecartas";
    String FLAVOUR_MEXICO = "mexico";
    String FLAVOUR_TOUCH_AND_EAT = "touchandeat";

    /**
     * Each flag compares BuildConfig.FLAVOR with one name above, once, when the interface is
     * initialised; the names differ, so at most one flag is true, and a flavour not listed here
     * leaves all four false.
     */
    boolean IS_FAVOUR_DEMO = BuildConfig.FLAVOR.equals(FLAVOUR_DEMO) ? true : false;
    boolean IS_FAVOUR_MEXICO = BuildConfig.FLAVOR.equals(FLAVOUR_MEXICO) ? true : false;
    boolean IS_FAVOUR_TOUCH_AND_EAT = BuildConfig.FLAVOR.equals(FLAVOUR_TOUCH_AND_EAT) ? true : false;
    boolean IS_FAVOUR_ENTRECARTAS = BuildConfig.FLAVOR.equals(FLAVOUR_ENTRECARTAS) ? true : false;
    //endregion

    int MAX_NUMBER_OF_PRICE_SHOW_AT_CARD_LIST = 3;
    String DEMO_PASS = "<demo-pass>";
    int EXTRA_DAYS = 3;

    /** FOLDERS AND FILES */
    String ROUTE_ASSETS_FONTS = "fonts/";
    String SUB_DIRECTORY_IMAGES = "img";

    /** DEMO CREDENTIALS */
    RestaurantDemoData DEMO1 = new RestaurantDemoData(
            "Restaurante 'Nectar'",
            "demo1@restaurant.example",
            "<demo-password-1>");

    /**
     * Each demo entry is one RestaurantDemoData built from a display name, a login and a password,
     * created once at interface initialisation.
     */
    RestaurantDemoData DEMO2 = new RestaurantDemoData(
            "Marisqueria 'El Ancla'",
            "demo2@restaurant.example",
            "<demo-password-2>");

    RestaurantDemoData DEMO3 = new RestaurantDemoData(
            "Cocina mediterranea 'El Sol'",
            "demo3@restaurant.example",
            "<demo-password-3>");

    RestaurantDemoData DEMO4 = new RestaurantDemoData(
            "Vinoteca 'La Vinoteca'",
            "demo4@restaurant.example",
            "<demo-password-4>");
}
