/*
 * Stand-in for the app's server (see StubServer): the restaurant it serves. It reads the data
 * file stubs/server/restaurant.json from the class path and builds from it the replies of
 * get_all_info_v3, get_all_photos_v2 and get_carousel, the login check, and the catalogue that
 * orders are checked against and priced with.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class RestaurantData {

    static final String RESOURCE = "/stubs/server/restaurant.json";
    static final String IMAGES = "/stubs/server/img/";

    private final JsonObject data;
    private final int restaurantId;
    // "Dish:1000" / "Drink:5000" -> price id -> amount
    private final Map<String, Map<Integer, BigDecimal>> productPrices = new HashMap<>();
    // menu id -> sub-section id -> "Dish:1000" / "Drink:5000"
    private final Map<Integer, Map<Integer, Set<String>>> menuChoices = new HashMap<>();
    private final Map<Integer, BigDecimal> menuPrices = new HashMap<>();
    private final Map<Integer, String> tableNames = new LinkedHashMap<>();
    private final Set<Integer> waiterIds = new HashSet<>();
    private final Set<Integer> questionIds = new HashSet<>();

    static RestaurantData load() throws IOException {
        InputStream in = RestaurantData.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException(RESOURCE + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new RestaurantData(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    private RestaurantData(JsonObject data) {
        this.data = data;
        this.restaurantId = data.getAsJsonObject("restaurant").get("server_id").getAsInt();

        Map<String, JsonObject> products = new HashMap<>();
        for (JsonElement carte : data.getAsJsonArray("food_cartes")) {
            for (JsonElement section : carte.getAsJsonObject().getAsJsonArray("carte_sections")) {
                for (JsonElement dish : section.getAsJsonObject().getAsJsonArray("dishes")) {
                    addProduct(products, "Dish", dish.getAsJsonObject());
                }
            }
        }
        for (JsonElement carte : data.getAsJsonArray("drink_cartes")) {
            for (JsonElement section : carte.getAsJsonObject().getAsJsonArray("drink_sections")) {
                for (JsonElement sub : section.getAsJsonObject().getAsJsonArray("drink_sub_sections")) {
                    for (JsonElement drink : sub.getAsJsonObject().getAsJsonArray("drinks")) {
                        addProduct(products, "Drink", drink.getAsJsonObject());
                    }
                }
            }
        }
        // Menu sub-sections name their dishes and drinks by id: they get copies of the carte's
        // products, without prices (the menu's price covers them).
        for (JsonElement carte : data.getAsJsonArray("menu_cartes")) {
            for (JsonElement element : carte.getAsJsonObject().getAsJsonArray("menus")) {
                JsonObject menu = element.getAsJsonObject();
                Map<Integer, Set<String>> choices = new HashMap<>();
                for (JsonElement subElement : menu.getAsJsonArray("menu_sections")) {
                    JsonObject sub = subElement.getAsJsonObject();
                    Set<String> keys = new HashSet<>();
                    sub.add("dishes", productCopies(products, "Dish", sub.remove("dish_ids"), keys));
                    sub.add("drinks", productCopies(products, "Drink", sub.remove("drink_ids"), keys));
                    choices.put(sub.get("server_id").getAsInt(), keys);
                }
                menuChoices.put(menu.get("server_id").getAsInt(), choices);
                menuPrices.put(menu.get("server_id").getAsInt(), amount(menu.get("price").getAsString()));
            }
        }
        for (JsonElement table : data.getAsJsonArray("tables")) {
            tableNames.put(table.getAsJsonObject().get("id").getAsInt(),
                    table.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement waiter : data.getAsJsonArray("waiters")) {
            waiterIds.add(waiter.getAsJsonObject().get("id").getAsInt());
        }
        for (JsonElement question : data.getAsJsonArray("survey_questions")) {
            questionIds.add(question.getAsJsonObject().get("id").getAsInt());
        }
    }

    private void addProduct(Map<String, JsonObject> products, String type, JsonObject product) {
        if (!product.get("enable").getAsBoolean()) {
            return;
        }
        String key = type + ":" + product.get("server_id").getAsInt();
        products.put(key, product);
        Map<Integer, BigDecimal> prices = new HashMap<>();
        if (product.has("size_prices")) {
            for (JsonElement price : product.getAsJsonArray("size_prices")) {
                prices.put(price.getAsJsonObject().get("id").getAsInt(),
                        amount(price.getAsJsonObject().get("price").getAsString()));
            }
        }
        productPrices.put(key, prices);
    }

    private static JsonArray productCopies(Map<String, JsonObject> products, String type, JsonElement ids, Set<String> keys) {
        JsonArray copies = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                String key = type + ":" + id.getAsInt();
                JsonObject product = products.get(key);
                if (product == null) {
                    throw new IllegalStateException("restaurant.json: menu names unknown " + key);
                }
                JsonObject copy = product.deepCopy();
                copy.remove("size_prices");
                copies.add(copy);
                keys.add(key);
            }
        }
        return copies;
    }

    private static BigDecimal amount(String price) {
        return price == null || price.isEmpty() ? BigDecimal.ZERO : new BigDecimal(price);
    }

    int getRestaurantId() {
        return restaurantId;
    }

    boolean hasTable(int tableId) {
        return tableNames.containsKey(tableId);
    }

    Set<Integer> getTableIds() {
        return tableNames.keySet();
    }

    String getTableName(int tableId) {
        return tableNames.get(tableId);
    }

    boolean hasWaiter(int waiterId) {
        return waiterIds.contains(waiterId);
    }

    boolean hasQuestion(int questionId) {
        return questionIds.contains(questionId);
    }

    /**
     * The price of one unit of a dish or drink at the given size price, or null when the product
     * is unknown, disabled, or has no such price.
     */
    BigDecimal getPrice(String elementType, int elementId, int sizePriceId) {
        Map<Integer, BigDecimal> prices = productPrices.get(elementType + ":" + elementId);
        return prices == null ? null : prices.get(sizePriceId);
    }

    /** The menu's price, or null when there is no such menu. */
    BigDecimal getMenuPrice(int menuId) {
        return menuPrices.get(menuId);
    }

    /** Whether the menu's sub-section offers that dish or drink. */
    boolean isMenuChoice(int menuId, int subSectionId, String elementType, int elementId) {
        Map<Integer, Set<String>> choices = menuChoices.get(menuId);
        Set<String> keys = choices == null ? null : choices.get(subSectionId);
        return keys != null && keys.contains(elementType + ":" + elementId);
    }

    /**
     * Returns the restaurant id of the account with that e-mail and password, or -1.
     */
    int login(String email, String password) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("email").getAsString().equalsIgnoreCase(email)
                    && account.get("password").getAsString().equals(password)) {
                return account.get("restaurant_id").getAsInt();
            }
        }
        return -1;
    }

    /**
     * The 9 slots of get_all_info_v3. The restaurant gets today's date and the days left of its
     * subscription (negative once it has ended), every photo gets its URL on this server, and the
     * tables their state from the orders.
     */
    JsonArray getAllInfo(String imageBaseUrl, OrderBook orderBook) {
        JsonObject restaurant = data.getAsJsonObject("restaurant").deepCopy();
        LocalDate today = LocalDate.now();
        restaurant.addProperty("actual_date", today.toString());
        restaurant.addProperty("subscription_days_left",
                ChronoUnit.DAYS.between(today, LocalDate.parse(data.get("subscription_ends").getAsString())));
        restaurant.addProperty("qrcode_url", imageBaseUrl + data.get("qrcode").getAsString());

        JsonArray info = new JsonArray();
        info.add(data.getAsJsonArray("food_cartes").deepCopy());
        info.add(data.getAsJsonArray("drink_cartes").deepCopy());
        info.add(data.getAsJsonArray("menu_cartes").deepCopy());
        info.add(restaurant);
        info.add(orderBook.getTables(null, null, null));
        info.add(data.getAsJsonArray("waiters").deepCopy());
        info.add(new JsonArray());
        info.add(new JsonArray());
        info.add(data.getAsJsonArray("survey_questions").deepCopy());
        addPhotoUrls(info, imageBaseUrl);
        return info;
    }

    private static void addPhotoUrls(JsonElement element, String imageBaseUrl) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                addPhotoUrls(child, imageBaseUrl);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("valid_photo_file_name")) {
                object.addProperty("valid_photo_url", imageBaseUrl + object.get("valid_photo_file_name").getAsString());
            } else if (object.has("photo_file_name")) {
                object.addProperty("valid_photo_url", imageBaseUrl + object.get("photo_file_name").getAsString());
            }
            if (object.has("grid_element_background_file_name")) {
                object.addProperty("grid_element_background_url",
                        imageBaseUrl + object.get("grid_element_background_file_name").getAsString());
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                addPhotoUrls(entry.getValue(), imageBaseUrl);
            }
        }
    }

    /**
     * The 6 slots of get_all_photos_v2: every image the app shows by name (dish and drink photos,
     * the theme's background and the language flags; the grid background; the logo; no videos;
     * the QR code; the restaurant's large photo), each with its URL on this server.
     */
    JsonArray getAllPhotos(String imageBaseUrl) {
        String defaultDate = data.get("photos_updated_at").getAsString();
        JsonObject restaurant = data.getAsJsonObject("restaurant");
        JsonObject theme = restaurant.getAsJsonObject("theme");

        Map<String, String> normal = new LinkedHashMap<>();
        JsonArray cartes = new JsonArray();
        cartes.addAll(data.getAsJsonArray("food_cartes"));
        cartes.addAll(data.getAsJsonArray("drink_cartes"));
        collectProductPhotos(cartes, normal, defaultDate);
        normal.put(theme.get("photo_file_name").getAsString(), dateOr(theme.get("photo_updated_at"), defaultDate));
        for (JsonElement locale : restaurant.getAsJsonArray("selectable_locales")) {
            normal.put(locale.getAsJsonObject().get("photo_name").getAsString(), defaultDate);
        }

        JsonArray normalSlot = new JsonArray();
        for (Map.Entry<String, String> photo : normal.entrySet()) {
            normalSlot.add(photo("valid_photo_file_name", photo.getKey(), "valid_photo_updated_at", photo.getValue(),
                    "valid_photo_url", imageBaseUrl));
        }
        JsonArray gridSlot = new JsonArray();
        gridSlot.add(photo("valid_grid_element_background_file_name", theme.get("grid_element_background_file_name").getAsString(),
                "valid_grid_element_background_updated_at", dateOr(theme.get("grid_element_background_updated_at"), defaultDate),
                "grid_element_background_url", imageBaseUrl));
        JsonArray logoSlot = new JsonArray();
        logoSlot.add(photo("valid_logo_file_name", data.get("logo").getAsString(),
                "valid_logo_updated_at", defaultDate, "valid_logo_url", imageBaseUrl));
        JsonArray qrSlot = new JsonArray();
        qrSlot.add(photo("valid_qrcode_file_name", data.get("qrcode").getAsString(),
                "valid_qrcode_updated_at", defaultDate, "qrcode_url", imageBaseUrl));
        JsonArray largeSlot = new JsonArray();
        largeSlot.add(photo("valid_photo_file_name", restaurant.get("valid_photo_file_name").getAsString(),
                "valid_photo_updated_at", dateOr(restaurant.get("valid_photo_updated_at"), defaultDate),
                "valid_large_photo_url", imageBaseUrl));

        JsonArray photos = new JsonArray();
        photos.add(normalSlot);
        photos.add(gridSlot);
        photos.add(logoSlot);
        photos.add(new JsonArray());
        photos.add(qrSlot);
        photos.add(largeSlot);
        return photos;
    }

    private static void collectProductPhotos(JsonElement element, Map<String, String> photos, String defaultDate) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                collectProductPhotos(child, photos, defaultDate);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("valid_photo_file_name")) {
                photos.put(object.get("valid_photo_file_name").getAsString(),
                        dateOr(object.get("valid_photo_updated_at"), defaultDate));
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                collectProductPhotos(entry.getValue(), photos, defaultDate);
            }
        }
    }

    private static String dateOr(JsonElement date, String defaultDate) {
        return date == null ? defaultDate : date.getAsString();
    }

    private static JsonObject photo(String nameKey, String name, String dateKey, String date, String urlKey, String imageBaseUrl) {
        JsonObject photo = new JsonObject();
        photo.addProperty(nameKey, name);
        photo.addProperty(dateKey, date);
        photo.addProperty(urlKey, imageBaseUrl + name);
        return photo;
    }

    /** The carousel items, each with the URL of its photo on this server. */
    JsonObject getCarousel(String imageBaseUrl) {
        JsonArray items = data.getAsJsonArray("carousel").deepCopy();
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            object.addProperty("photo_url", imageBaseUrl + object.get("photo_name").getAsString());
        }
        JsonObject carousel = new JsonObject();
        carousel.add("carousel", items);
        return carousel;
    }

    /** The placeholder image of that name, or null. */
    static InputStream openImage(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("..")) {
            return null;
        }
        return RestaurantData.class.getResourceAsStream(IMAGES + name);
    }
}
