/*
 * Base for the reply parsers: static org.json helpers that turn reply text into arrays and
 * objects. They chain, since each one accepts the null another returns. A subclass reads an object
 * at a slot of the top-level array with createJSONArray(json) and createJSONObject(array, index),
 * then checks for null once at the end.
 */
package es.sw.cartadigitalandroid.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers for the replies that are one top-level array of slots. Each returns null
 * instead of throwing when the text, slot or element is missing or of another kind.
 */
public class JSONBaseParser {

    protected static JSONArray createJSONArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The array held at the given slot of the top-level array.
     */
    protected static JSONArray createJSONArray(String json, int index) {
        JSONArray jsonArray = createJSONArray(json);
        // optJSONArray gives null for an index out of range or a slot that holds no array. For
        // "[[1],{}]", index 0 gives [1], while index 1 and index 2 give null.
        return jsonArray != null ? jsonArray.optJSONArray(index) : null;
    }

    /**
     * Accepts a null array.
     */
    protected static JSONObject createJSONObject(JSONArray jsonArray, int index) {
        return jsonArray != null ? jsonArray.optJSONObject(index) : null;
    }

    protected static JSONObject createJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
