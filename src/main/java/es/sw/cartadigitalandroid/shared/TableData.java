/*
 * Persists per-table state through SharedPrefs as one JSON object holding the waiter id, the diner
 * count and the basket. The basket is first serialized to a string by JSONSerializer and nested as
 * a string value. Each getter reloads the stored string, parses it in full, and extracts one
 * field. A JSONException is printed and swallowed, so getters fall back to an empty list or 0.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;

import es.sw.cartadigitalandroid.model.basket.Basketable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TableData {

    /**
     * These keys are written by save and read by the getters, so both sides must use the same
     * names.
     */
    private static String KEY_BASKET = "basket";
    private static String KEY_DINERS = "diners";
    private static String KEY_WAITER = "waiter";

    public static void save(Context context, int tableID, int waiterId, int maxDiners, List<Basketable> basketableList) {
        // If a JSONException occurs, nothing is written and any earlier data for this table
        // remains.
        try {
            String basket = JSONSerializer.toString(basketableList);
            JSONObject jsonTableData = new JSONObject();
            jsonTableData.put(KEY_WAITER, waiterId);
            jsonTableData.put(KEY_DINERS, maxDiners);
            // The basket is stored as a string, not a nested object, so reading it needs getString
            // followed by a second parse.
            jsonTableData.put(KEY_BASKET, basket);
            // SAVE BASKET
            SharedPrefs.saveBasketAtTable(context, tableID, jsonTableData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static List<Basketable> getBasketablesFromTable(Context context, int tableId){
        List<Basketable> basketList = new ArrayList<>();
        // For a table never saved, this returns "default". new JSONObject rejects that text, so
        // the empty list is returned.
        String serializedData = SharedPrefs.getSerializedDataAtTable(context, tableId);
        try {
            JSONObject jsonTableData = getJSONObjectWithString(serializedData);
            String serializedBasket = getStringFromJson(jsonTableData, KEY_BASKET);
            basketList = JSONSerializer.fromString(serializedBasket);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return basketList;
    }

    public static int getWaiterIdFromTable(Context context, int tableId){
        // The fallback is 0 here rather than -1 as in SharedPrefs, so a missing table reads the
        // same as waiter id 0.
        int waiterId = 0;
        String serializedData = SharedPrefs.getSerializedDataAtTable(context, tableId);
        try {
            JSONObject jsonTableData = getJSONObjectWithString(serializedData);
            waiterId = getIntFromJson(jsonTableData, KEY_WAITER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return waiterId;
    }

    public static int getDinersFromTable(Context context, int tableId){
        int maxDiners = 0;
        String serializedData = SharedPrefs.getSerializedDataAtTable(context, tableId);
        try {
            JSONObject jsonTableData = getJSONObjectWithString(serializedData);
            maxDiners = getIntFromJson(jsonTableData, KEY_DINERS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maxDiners;
    }



    private static JSONObject getJSONObjectWithString(String json) throws JSONException{
        return new JSONObject(json);
    }

    private static String getStringFromJson(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.getString(key);
    }

    private static int getIntFromJson(JSONObject jsonObject, String key) throws JSONException {
        // getInt throws JSONException when the key is missing, and converts numbers and numeric
        // strings to int.
        return jsonObject.getInt(key);
    }

}
