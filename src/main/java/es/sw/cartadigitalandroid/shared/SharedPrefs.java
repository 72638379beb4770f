/*
 * Static access to one private SharedPreferences file. It holds the restaurant id, a demo flag,
 * serialized data per table, the last selected table and waiter, and two screensaver flags. Every
 * write goes through a save helper that commits synchronously. Every read goes through a fetch
 * helper that substitutes a fixed default when the key is missing. The int default -1 doubles as
 * "nothing selected": the clear methods write it and the has checks compare against it.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    /**
     * Every key lives in this file, so renaming it makes all earlier values unreachable.
     */
    public static final String SHARED_PREFS = "shared_preferences";

    public static final String KEY_IS_DEMO     = "demo";

    public static final String KEY_RESTAURANT_ID = "id";

    /**
     * The table id is appended to this prefix, so table 12 is stored under "tableId_12", one entry
     * per table.
     */
    public static final String KEY_TABLE_ID = "tableId_";

    public static final String KEY_WAITER_ID = "waiterId_";

    public static final String KEY_LAST_WAITER_SELECTED = "last_waiter_selected_shared_prefs";

    public static final String KEY_LAST_TABLE_SELECTED = "last_table_selected_shared_prefs";

    public static final boolean BOOL_DEFAULT                  = false;

    /**
     * Returned for a missing string key. TableData then tries to parse it as JSON.
     */
    public static final String STRING_DEFAULT         = "default";

    /**
     * Returned for missing int keys and written by the clear methods. A stored -1 is therefore
     * indistinguishable from no value.
     */
    public static final int INT_DEFAULT                       = -1;

    public static final String KEY_IS_SCREENSAVER_ENABLE = "is_screensaver_enable_shared_prefs";

    public static final String KEY_WAS_SCREENSAVER_ALREADY_CHECKED = "was_first_time_screensaver_checked_shared_prefs";

    /**
     * A new Editor is created for each write. Its changes persist only once commit is called.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, context.MODE_PRIVATE).edit();
    }

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, context.MODE_PRIVATE);
    }

    /** Generic Functions*/

    private static void saveInt(Context context, String KEY, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        // commit writes to storage before returning, unlike apply.
        editor.putInt(KEY, value).commit();
    }

    private static int fetchInt(Context context, String KEY) {
        SharedPreferences sharedPreferences = getShared(context);
        return sharedPreferences.getInt(KEY, INT_DEFAULT);
    }

    private static void saveString(Context context, String KEY, String value){
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(KEY, value).commit();
    }

    private static String fetchString(Context context, String KEY) {
        SharedPreferences sharedPreferences = getShared(context);
        return sharedPreferences.getString(KEY, STRING_DEFAULT);
    }

    private static void saveBool(Context context, String KEY, boolean value){
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(KEY, value).commit();
    }

    private static boolean fetchBool(Context context, String KEY) {
        SharedPreferences sharedPreferences = getShared(context);
        return sharedPreferences.getBoolean(KEY, BOOL_DEFAULT);
    }

    // DEMO
    public static boolean isDemo(Context context) {
        return fetchBool(context, KEY_IS_DEMO);
    }

    // RESTAURANT ID
    public static int getRestaurantId(Context context) {
        return fetchInt(context, KEY_RESTAURANT_ID);
    }

    /**
     * True for any stored id other than -1, including 0.
     */
    public static boolean hasRestaurantLogued(Context context) {
        return getRestaurantId(context) != INT_DEFAULT;
    }

    public static void setRestaurantId(Context context, int restaurantID) {
        saveInt(context, KEY_RESTAURANT_ID, restaurantID);
    }

    public static void setDemo(Context context, boolean isDemo) {
        saveBool(context, KEY_IS_DEMO, isDemo);
    }



    // FOR TABLE
    public static void saveBasketAtTable(Context context, int tableID, String serializedData) {
        // Overwrites whatever string was previously stored for this table.
        saveString(context, KEY_TABLE_ID+tableID, serializedData);
    }

    public static String getSerializedDataAtTable(Context context, int tableID) {
        return fetchString(context, KEY_TABLE_ID+tableID);
    }


    // SCREENSAVER
    public static boolean isScreensaverEnabled(Context context){
        return fetchBool(context, KEY_IS_SCREENSAVER_ENABLE);
    }

    /**
     * Writes the flag read by isScreensaverEnabled, not the already-checked flag.
     */
    public static void setScreensaverChecked(Context context, boolean enable){
        saveBool(context, KEY_IS_SCREENSAVER_ENABLE, enable);
    }

    public static void clearScreensaverChecked(Context context){
        // Writing false has the same effect on reads as the key never having been set.
        saveBool(context, KEY_IS_SCREENSAVER_ENABLE, false);
    }

    public static boolean wasScreensaverAlreadyChecked(Context context){
        return fetchBool(context, KEY_WAS_SCREENSAVER_ALREADY_CHECKED);
    }

    public static void setScreensaverCheckedFirstTime(Context context){
        // Set to true here and reset only by clearScreensaverCheckedFirtsTime.
        saveBool(context, KEY_WAS_SCREENSAVER_ALREADY_CHECKED, true);
    }

    public static void clearScreensaverCheckedFirtsTime(Context context){
        saveBool(context, KEY_WAS_SCREENSAVER_ALREADY_CHECKED, false);
    }

    // LAST TABLE SELECTED
    public static void clearLastTableSelected(Context context){
        saveInt(context, KEY_LAST_TABLE_SELECTED, INT_DEFAULT);
    }

    public static void saveLastTableSelected(Context context, int tableID){
        saveInt(context, KEY_LAST_TABLE_SELECTED, tableID);
    }

    public static int getLastTableSelectedId(Context context){
        return fetchInt(context, KEY_LAST_TABLE_SELECTED);
    }

    public static boolean isTableAtShared(Context context, int tableID){
        // If nothing was stored, the value read is -1, so a tableID of -1 also matches.
        int lastTableSaved = fetchInt(context, KEY_LAST_TABLE_SELECTED);
        return lastTableSaved == tableID;
    }

    public static boolean hasAlreadySelectedAnyTable(Context context){
        int tableId = getLastTableSelectedId(context);
        return tableId != INT_DEFAULT;
    }

    // LAST WAITER SELECTED
    public static void clearLastWaiterSelected(Context context){
        saveInt(context, KEY_LAST_WAITER_SELECTED, INT_DEFAULT);
    }

    public static void saveLastWaiterSelected(Context context, int waiterId){
        saveInt(context, KEY_LAST_WAITER_SELECTED, waiterId);
    }

    public static int getLastWaiterSelectedId(Context context){
        return fetchInt(context, KEY_LAST_WAITER_SELECTED);
    }

    public static boolean hasAlreadySelectedAnyWaiter(Context context){
        int waiterId = getLastWaiterSelectedId(context);
        return waiterId != INT_DEFAULT;
    }

}
