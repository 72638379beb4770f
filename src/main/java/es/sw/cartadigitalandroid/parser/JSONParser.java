/*
 * Turns server JSON into the app's model objects. Each static method picks one slot of the
 * response through createJSONArray or createJSONObject, inherited from JSONBaseParser, and hands
 * that fragment's text to Gson for binding. Most list parsers read an array by index and return an
 * empty list when it is absent or empty, while parseOrders, parseTables and parseGetCarousel look
 * up a named key and return null when parsing throws. Photo parsing binds slots through the small
 * inner holder classes and then copies them into Photo objects tagged by type. Calls share no
 * state; each builds its own Gson.
 */
package es.sw.cartadigitalandroid.parser;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.model.DrinkCarteSection;
import es.sw.cartadigitalandroid.model.DrinkSection;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.SurveyQuestion;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.Video;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.model.order.Order;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Carta Digital Android.
 */
public class JSONParser extends JSONBaseParser {

    /**
     * Gathers every image kind into one list in this order: slot 0 photos, one grid image, one
     * logo, one QR image, then slot 5 photos. For example, two slot 0 photos, a grid and three
     * slot 5 photos give six entries, with the grid at index 2. Slot 3 is not read here because
     * parseGetAllVideo reads it.
     */
    public static List<Photo> parseGetAllPhoto(String json) {
        JSONArray jsonArrayNormal = createJSONArray(json, 0);
        // Slots 1, 2 and 4 contribute only their first element, taken as an object; any further
        // elements in those arrays are ignored.
        JSONArray jsonArrayGrid = createJSONArray(json, 1);
        JSONObject jsonObjectGrid = createJSONObject(jsonArrayGrid, 0);

        JSONArray jsonArrayLogo = createJSONArray(json, 2);
        JSONObject jsonObjectLogo = createJSONObject(jsonArrayLogo, 0);

        JSONArray jsonArrayQR = createJSONArray(json, 4);
        JSONObject jsonObjectQRCode = createJSONObject(jsonArrayQR, 0);

        JSONArray jsonArrayPhoto = createJSONArray(json, 5);
        createJSONObject(jsonArrayPhoto, 0);

        ArrayList<Photo> result = new ArrayList<>();

        // Each branch runs only when its array exists and has at least one element, so a missing
        // slot leaves that image kind out of the result instead of stopping the others.
        if (jsonArrayNormal != null && jsonArrayNormal.length() > 0) {
            Gson normalPhotoGson = new Gson();
            // The TypeToken keeps the generic element type at runtime, so Gson builds PhotoGSON
            // entries rather than maps; Gson fills a Collection type with an ArrayList, which is
            // what lets the result be assigned to ArrayList.
            Type listtype = new TypeToken<Collection<PhotoGSON>>(){}.getType();
            ArrayList<PhotoGSON> normalPhotosGsonList = normalPhotoGson.fromJson(jsonArrayNormal.toString(), listtype);

            List<Photo> normalPhotos = new ArrayList<>(normalPhotosGsonList.size());
            for(PhotoGSON photo : normalPhotosGsonList) {
                // Slot 0 photos take their URL from valid_photo_url.
                normalPhotos.add(new Photo(Photo.NORMAL_PHOTO, photo.photoFileName, photo.photoUrl, photo.photoUpdatedAt));
            }
            result.addAll(normalPhotos);
        }

        if (jsonArrayGrid != null && jsonArrayGrid.length() > 0) {
            Gson gridPhotoGson = new Gson();
            Type gridPhotoGSONType = new TypeToken<GridPhotoGSON>(){}.getType();
            // Only the first element of slot 1 is bound, and its fields are then copied one by one
            // onto a fresh Photo.
            GridPhotoGSON gridPhotoGsonData = gridPhotoGson.fromJson(jsonObjectGrid.toString(), gridPhotoGSONType);

            Photo gridPhoto = new Photo();
            gridPhoto.setPhotoFileName(gridPhotoGsonData.photoFileName);
            gridPhoto.setPhotoUrl(gridPhotoGsonData.photoUrl);
            gridPhoto.setPhotoUpdatedAt(gridPhotoGsonData.photoUpdatedAt);
            // The GRID_PHOTO tag is what lets consumers tell this entry apart from the normal
            // photos that share the list.
            gridPhoto.setType(Photo.GRID_PHOTO);

            result.add(gridPhoto);
        }

        if (jsonArrayLogo != null && jsonArrayLogo.length() > 0) {
            Gson logoPhotoGson = new Gson();
            Type logoPhotoGSONType = new TypeToken<LogoPhotoGSON>(){}.getType();
            LogoPhotoGSON logoPhotoGsonData = logoPhotoGson.fromJson(jsonObjectLogo.toString(), logoPhotoGSONType);

            Photo logoPhoto = new Photo();
            logoPhoto.setPhotoFileName(logoPhotoGsonData.photoFileName);
            logoPhoto.setPhotoUrl(logoPhotoGsonData.photoUrl);
            logoPhoto.setPhotoUpdatedAt(logoPhotoGsonData.photoUpdatedAt);
            // The LOGO_PHOTO tag separates the logo from the other entries once they are merged.
            logoPhoto.setType(Photo.LOGO_PHOTO);

            result.add(logoPhoto);
        }

        if (jsonArrayQR != null && jsonArrayQR.length() > 0) {
            Gson qrcodePhotoGson = new Gson();
            Type qrcodePhotoGSONType = new TypeToken<QRPhotoGSON>(){}.getType();
            QRPhotoGSON qrCodePhotoGsonData = qrcodePhotoGson.fromJson(jsonObjectQRCode.toString(), qrcodePhotoGSONType);

            Photo qrcodePhoto = new Photo();
            qrcodePhoto.setPhotoFileName(qrCodePhotoGsonData.photoFileName);
            qrcodePhoto.setPhotoUpdatedAt(qrCodePhotoGsonData.photoUpdatedAt);
            qrcodePhoto.setPhotoUrl(qrCodePhotoGsonData.photoUrl);
            // The QR_PHOTO tag marks the first element of slot 4 in the merged list.
            qrcodePhoto.setType(Photo.QR_PHOTO);

            result.add(qrcodePhoto);
        }

        if (jsonArrayPhoto != null && jsonArrayPhoto.length() > 0) {
            Gson normalPhotoGson = new Gson();
            Type listtype = new TypeToken<Collection<PhotoGSON>>(){}.getType();
            ArrayList<PhotoGSON> normalPhotosGsonList = normalPhotoGson.fromJson(jsonArrayPhoto.toString(), listtype);

            List<Photo> normalPhotos = new ArrayList<>();
            for(PhotoGSON photo : normalPhotosGsonList) {
                // Unlike slot 0, these entries use largePhotoUrl (valid_large_photo_url) as their
                // URL, yet they still carry the NORMAL_PHOTO tag, so by type they look the same as
                // slot 0 photos once merged.
                normalPhotos.add(new Photo(Photo.NORMAL_PHOTO, photo.photoFileName, photo.largePhotoUrl, photo.photoUpdatedAt));
            }
            result.addAll(normalPhotos);
        }

        return result;
    }

    /**
     * Binds the first element of slot 3 directly onto Video, and returns null when that slot is
     * missing or empty, so callers must check the result before use.
     */
    public static Video parseGetAllVideo(String json) {
        JSONArray jsonArrayVideo = createJSONArray(json, 3);
        JSONObject jsonObjectVideo = createJSONObject(jsonArrayVideo, 0);

        Video video = null;
        if (jsonArrayVideo != null && jsonArrayVideo.length() > 0) {
            Gson videoGson = new Gson();
            Type videoType = new TypeToken<Video>(){}.getType();
            video = videoGson.fromJson(jsonObjectVideo.toString(), videoType);
        }

        return video;
    }

    /**
     * Reads slot 0. The fallback after fromJson means an empty or missing slot yields an empty
     * list rather than null.
     */
    public static List<FoodSection> parseGetAllFood(String json) {
        JSONArray jsonArrayFood = createJSONArray(json, 0);
        if (jsonArrayFood != null && jsonArrayFood.length() > 0) {
            Gson foodSectionGson = new Gson();
            Type listtype = new TypeToken<Collection<FoodSection>>(){}.getType();
            ArrayList<FoodSection> foodSections = foodSectionGson.fromJson(jsonArrayFood.toString(), listtype);
            return foodSections == null ? new ArrayList<FoodSection>() : foodSections;
        }
        return new ArrayList<>();
    }

    /**
     * Reads slot 1, with the same empty-list fallback as the food parser.
     */
    public static List<DrinkSection> parseGetAllDrink(String json) {
        JSONArray jsonArrayDrink = createJSONArray(json, 1);
        if (jsonArrayDrink != null && jsonArrayDrink.length() > 0) {
            Gson drinkSectionGson = new Gson();
            Type listtype = new TypeToken<Collection<DrinkSection>>(){}.getType();
            ArrayList<DrinkSection> drinkSections = drinkSectionGson.fromJson(jsonArrayDrink.toString(), listtype);
            return drinkSections == null ? new ArrayList<DrinkSection>() : drinkSections;
        }
        return new ArrayList<>();
    }

    /**
     * Reads slot 2. The list created up front is the value returned when the slot is missing or
     * empty.
     */
    public static List<MenuSection> parseGetAllMenu(String json) {
        JSONArray jsonArrayMenu = createJSONArray(json, 2);
        List<MenuSection> menuSections = new ArrayList<>();
        if (jsonArrayMenu != null && jsonArrayMenu.length() > 0) {
            Gson menuSectionGson = new Gson();
            Type listtype = new TypeToken<Collection<MenuSection>>(){}.getType();
            menuSections = menuSectionGson.fromJson(jsonArrayMenu.toString(), listtype);
            return menuSections == null ? new ArrayList<MenuSection>() : menuSections;
        }
        return menuSections;
    }

    /**
     * Reads the same slot 0 as parseGetAllFood but binds it to FoodCarteSection. Both views of the
     * food data therefore come from one payload position, and a change to the slot number has to
     * reach both methods.
     */
    public static List<FoodCarteSection> parseFoodCarteSections(String json) {
        JSONArray jsonArrayFood = createJSONArray(json, 0);
        if (jsonArrayFood != null && jsonArrayFood.length() > 0) {
            Gson foodSectionGson = new Gson();
            Type listtype = new TypeToken<Collection<FoodCarteSection>>(){}.getType();
            ArrayList<FoodCarteSection> foodSections = foodSectionGson.fromJson(jsonArrayFood.toString(), listtype);
            return foodSections == null ? new ArrayList<FoodCarteSection>() : foodSections;
        }
        return new ArrayList<>();
    }

    /**
     * Shares slot 1 with parseGetAllDrink, bound here to DrinkCarteSection.
     */
    public static List<DrinkCarteSection> parseDrinkCarteSections(String json) {
        JSONArray jsonArrayDrink = createJSONArray(json, 1);
        if (jsonArrayDrink != null && jsonArrayDrink.length() > 0) {
            Gson drinkSectionsGSON = new Gson();
            Type listtype = new TypeToken<Collection<DrinkCarteSection>>(){}.getType();
            ArrayList<DrinkCarteSection> drinkSections = drinkSectionsGSON.fromJson(jsonArrayDrink.toString(), listtype);
            return drinkSections == null ? new ArrayList<DrinkCarteSection>() : drinkSections;
        }
        return new ArrayList<>();
    }

    /**
     * Shares slot 2 with parseGetAllMenu, bound here to MenuCarteSection.
     */
    public static List<MenuCarteSection> parseMenuCarteSections(String json) {
        JSONArray jsonArrayMenu = createJSONArray(json, 2);
        if (jsonArrayMenu != null && jsonArrayMenu.length() > 0) {
            Gson menuSectionsGSON = new Gson();
            Type listType = new TypeToken<Collection<MenuCarteSection>>(){}.getType();
            ArrayList<MenuCarteSection> menuSections = menuSectionsGSON.fromJson(jsonArrayMenu.toString(), listType);
            return menuSections == null ? new ArrayList<MenuCarteSection>() : menuSections;
        }
        return new ArrayList<>();
    }


    public static Restaurant parseGetRestaurant(String json) {
        try {
            // Uses the one-argument createJSONArray for the top-level array and takes its element
            // at index 3 as an object.
            JSONObject jsonObjectRestaurant = createJSONObject(createJSONArray(json), 3);
            if (jsonObjectRestaurant != null ) {
                Gson restaurantGson = new Gson();
                Type restaurantType = new TypeToken<Restaurant>(){}.getType();
                return restaurantGson.fromJson(jsonObjectRestaurant.toString(), restaurantType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads tables from slot 4 of the array response. parseTables reads them from a named key
     * instead.
     */
    public static List<Table> parseGetTablesRestaurant(String json) {
        JSONArray jsonArrayTables = createJSONArray(json, 4);
        if (jsonArrayTables != null && jsonArrayTables.length() > 0) {
            Gson tablesRestaurantGson = new Gson();
            Type listtype = new TypeToken<Collection<Table>>(){}.getType();
            List<Table> tables = tablesRestaurantGson.fromJson(jsonArrayTables.toString(), listtype);
            return tables == null ? new ArrayList<Table>() : tables;
        }
        return new ArrayList<>();
    }

    public static List<Waiter> parseGetWaitersRestaurant(String json) {
        // Reads waiters from slot 5.
        JSONArray jsonArrayWaiters = createJSONArray(json, 5);
        if (jsonArrayWaiters != null && jsonArrayWaiters.length() > 0) {
            Gson waitersRestaurantGson = new Gson();
            Type listtype = new TypeToken<Collection<Waiter>>(){}.getType();
            List<Waiter> waiters = waitersRestaurantGson.fromJson(jsonArrayWaiters.toString(), listtype);
            return waiters == null ? new ArrayList<Waiter>() : waiters;
        }
        return new ArrayList<>();
    }

    public static List<SurveyQuestion> parseSurveyQuestions(String json) {
        // Survey questions sit in slot 8.
        JSONArray jsonArraySurveyQuestions = createJSONArray(json, 8);
        if (jsonArraySurveyQuestions != null && jsonArraySurveyQuestions.length() > 0) {
            Gson surveyQuestionsGson = new Gson();
            Type listtype = new TypeToken<Collection<SurveyQuestion>>(){}.getType();
            List<SurveyQuestion> surveyQuestions = surveyQuestionsGson.fromJson(jsonArraySurveyQuestions.toString(), listtype);
            return surveyQuestions == null ? new ArrayList<SurveyQuestion>() : surveyQuestions;
        }
        return new ArrayList<>();
    }

    /**
     * Reads the whole HTTP body into a string and passes it to the string overload; an IOException
     * while reading yields null. OkHttp's ResponseBody can be consumed only once, so the same
     * response cannot be parsed twice.
     */
    public static List<Order> parseOrders(Response<ResponseBody> response){
        try {
            return parseOrders(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<Order> parseOrders(String json){
        try {

            // Expects an object such as {"orders":[...]}. org.json's getJSONArray throws when the
            // key is missing or holds something other than an array, and the catch turns that into
            // null. Null therefore means the payload was unusable, while an empty list means there
            // were no orders.
            JSONArray ordersJSON = new JSONObject(json).getJSONArray("orders");

            if (ordersJSON != null) {
                Gson gsonOrders = new Gson();
                Type listType = new TypeToken<Collection<Order>>(){}.getType();
                List<Order> orders = gsonOrders.fromJson(ordersJSON.toString(), listType);
                return orders == null ? new ArrayList<Order>() : orders;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static List<Table> parseTables(String json){
        try {

            // Same pattern as parseOrders but under the "tables" key; a missing key ends in null.
            JSONArray tablesJSON = new JSONObject(json).getJSONArray("tables");

            if (tablesJSON != null) {
                Gson gsonTables = new Gson();
                Type listType = new TypeToken<Collection<Table>>(){}.getType();
                List<Table> tables = gsonTables.fromJson(tablesJSON.toString(), listType);
                return tables == null ? new ArrayList<Table>() : tables;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing key, a non-boolean value or a null object from createJSONObject all end in false,
     * since both exceptions are caught. org.json's getBoolean also accepts the strings "true" and
     * "false" in any case, so {"success":"TRUE"} yields true while {"success":"yes"} yields false.
     * The primitive is boxed on return, so the result is never null.
     */
    public static Boolean parseSuccess(String json) {
        JSONObject object = createJSONObject(json);
        boolean success = false;
        try {
            success = object.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        return success;
    }

    public static int parseRestaurantId(String json) {
        JSONObject object = createJSONObject(json);
        // -1 marks a failed parse for callers.
        int restaurant_id = -1;
        try {
            // getInt also converts numeric strings and truncates fractions, so
            // {"restaurant_id":"7"} gives 7 and a value of 7.9 gives 7.
            restaurant_id = object.getInt("restaurant_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        return restaurant_id;
    }

    public static List<CarouselItem> parseGetCarousel(String json) {
        try {

            // Reads the "carousel" key; a missing or non-array value throws and ends in null.
            JSONArray jsonArrayCarousel = new JSONObject(json).getJSONArray("carousel");
            if (jsonArrayCarousel != null) {
                Gson gsonCarousel = new Gson();
                Type listType = new TypeToken<Collection<CarouselItem>>() {
                }.getType();
                ArrayList<CarouselItem> carousel = gsonCarousel.fromJson(jsonArrayCarousel.toString(), listType);
                return carousel == null ? new ArrayList<CarouselItem>() : carousel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Clases para parsear con Gson
    class PhotoGSON {

        /**
         * The fields start as null, so a key absent from the JSON leaves its field null, and that
         * null is copied onto the resulting Photo.
         */
        @SerializedName("valid_photo_file_name")
        public String photoFileName = null;

        @SerializedName("valid_photo_updated_at")
        public String photoUpdatedAt = null;

        @SerializedName("valid_photo_url")
        public String photoUrl = null;

        /**
         * Only the slot 5 branch of parseGetAllPhoto reads this field; slot 0 uses photoUrl.
         */
        @SerializedName("valid_large_photo_url")
        public String largePhotoUrl = null;

        public PhotoGSON() {}

    }

    /**
     * Maps the logo keys onto the same three field names the other holders use, so the copy code
     * in parseGetAllPhoto has the same shape for every image kind.
     */
    class LogoPhotoGSON {

        @SerializedName("valid_logo_file_name")
        public String photoFileName = null;

        @SerializedName("valid_logo_updated_at")
        public String photoUpdatedAt = null;

        @SerializedName("valid_logo_url")
        public String photoUrl = null;

        public LogoPhotoGSON() {}

    }

    class GridPhotoGSON {

        @SerializedName("valid_grid_element_background_file_name")
        public String photoFileName = null;

        @SerializedName("valid_grid_element_background_updated_at")
        public String photoUpdatedAt = null;

        /**
         * This key lacks the valid_ prefix that its file-name and timestamp siblings carry, and
         * the JSON must use it exactly as written.
         */
        @SerializedName("grid_element_background_url")
        public String photoUrl = null;

        public GridPhotoGSON() {}

    }

    class QRPhotoGSON {

        @SerializedName("valid_qrcode_file_name")
        public String photoFileName = null;

        @SerializedName("valid_qrcode_updated_at")
        public String photoUpdatedAt = null;

        /**
         * Like the grid URL, this key has no valid_ prefix, unlike the other two QR keys.
         */
        @SerializedName("qrcode_url")
        public String photoUrl = null;

        public QRPhotoGSON() {}
    }


}
