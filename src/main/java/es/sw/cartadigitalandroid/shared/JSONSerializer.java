/*
 * Saves and restores a basket's lines as text with one private Gson instance. toString writes the
 * list and fromString reads it back, and every element declared as Basketable or BasketItem goes
 * through TypedAdapter. The adapter wraps each element with a type tag on the way out and reads
 * the tag first on the way in to choose the class. The exclusion strategy decides which fields
 * appear at all.
 */
package es.sw.cartadigitalandroid.shared;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.DrinkBasketItem;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns basket lines into text and back. Each item is written as {"type":..,"item":{..}} so that
 * dishes, drinks and menus (with their own items) come back as the same classes. Only the
 * exposed fields are written, plus those of MenuBasketItem, which has no annotations.
 */
public class JSONSerializer {

    private static final String KEY_TYPE = "type";
    private static final String KEY_ITEM = "item";
    private static final String TYPE_DISH = "dish";
    private static final String TYPE_DRINK = "drink";
    private static final String TYPE_MENU = "menu";

    /**
     * The declared element type must be Basketable so that Gson hands each element to
     * TypedAdapter.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Basketable>>(){}.getType();

    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // A field is written and read only if it has @Expose or is declared in
                    // MenuBasketItem itself. Fields MenuBasketItem inherits are declared in its
                    // parent, so they still need @Expose.
                    return f.getAnnotation(Expose.class) == null && f.getDeclaringClass() != MenuBasketItem.class;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No class is skipped whole: all filtering is per field.
                    return false;
                }
            })
            .registerTypeAdapter(Basketable.class, new TypedAdapter())
            .registerTypeAdapter(BasketItem.class, new TypedAdapter())
            .create();

    public static String toString(List<Basketable> basketableList) {
        return GSON.toJson(basketableList, LIST_TYPE);
    }

    public static List<Basketable> fromString(String serialized) {
        // The result holds new objects of the classes named by the tags, with only the written
        // fields set from the text.
        return GSON.fromJson(serialized, LIST_TYPE);
    }

    private static class TypedAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();
            // Anything neither a dish nor a drink is tagged "menu". For example, a DrinkBasketItem
            // gives {"type":"drink","item":{...}}.
            String type = src instanceof DishBasketItem ? TYPE_DISH : src instanceof DrinkBasketItem ? TYPE_DRINK : TYPE_MENU;
            jsonObject.addProperty(KEY_TYPE, type);
            // Writing with the runtime class includes the subclass's fields. It also does not loop
            // back into this adapter, which is registered only for the two base types.
            jsonObject.add(KEY_ITEM, context.serialize(src, src.getClass()));
            return jsonObject;
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            String type = jsonObject.get(KEY_TYPE).getAsString();
            // Any tag other than "dish" or "drink" is read as MenuBasketItem, matching the choice
            // made in serialize.
            Class<?> clazz = TYPE_DISH.equals(type) ? DishBasketItem.class : TYPE_DRINK.equals(type) ? DrinkBasketItem.class : MenuBasketItem.class;
            return context.deserialize(jsonObject.get(KEY_ITEM), clazz);
        }
    }
}
