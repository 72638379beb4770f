/*
 * Builds the org.json request bodies for creating, updating, splitting and merging orders from
 * basket items. The create, update and split builders walk the basket list in order, turning each
 * item into an order line whose fields depend on whether it is a menu, dish or drink; menus also
 * nest one entry per chosen item. Create and update wrap their fields in an "order" object and
 * stamp it with the local time from getTimestampString, while split and merge return a bare
 * top-level object. Every builder catches JSONException, prints it and returns whatever was built
 * up to that point.
 */
package es.sw.cartadigitalandroid.domain.jsoncontructor;

import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.DrinkBasketItem;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.model.order.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderJSON {

    private static final String TAG = OrderJSON.class.getSimpleName();


    /**
     * Each basketable becomes one line carrying element_id and quantity. Dish and drink lines add
     * the server id of their chosen price as size_price_id, and dishes also send kitchen_priority.
     * Menu lines instead send one entry per chosen item with its menu section. An item of none of
     * the three kinds still produces a line, but with no element_type.
     */
    public static JSONObject getJSONToCreateOrder(List<Basketable> basketableItems, int restaurantId, int tableId, int waiterId, int dinners) {

        //BUILD JSON Object
        JSONObject orderRequest = new JSONObject();
        JSONObject order = new JSONObject();
        JSONArray orderLines = new JSONArray();

        // All puts share one try block, so a JSONException at any step leaves the remaining fields
        // out of the returned object.
        try {
            order.put("restaurant_id", restaurantId);
            order.put("date", getTimestampString());
            order.put("table_id", tableId);
            order.put("waiter_id", waiterId);
            order.put("dinners", dinners);
            // New orders are always sent as the carte type; the update builder instead echoes the
            // type stored in OrderInfo.
            order.put("order_type", "carte");

            // Indexes start at 0 and rise by one per put, so put(index, ...) appends and the lines
            // keep the basket order; skipping an index would make JSONArray pad the gap.
            int index = 0;
            for (Basketable basketable : basketableItems) {
                JSONObject orderLine = new JSONObject();
                orderLine.put("element_id", basketable.getId());
                orderLine.put("quantity", basketable.getQuantity());

                if(basketable instanceof MenuBasketItem ) {

                    JSONArray selectedMenuSection = new JSONArray();

                    orderLine.put("element_type", "Menu");

                    int index2 = 0;
                    MenuBasketItem menuBasketItem = (MenuBasketItem) basketable;
                    for(BasketItem basketItem : menuBasketItem.getBasketItemList()){
                        JSONObject selectedSection = new JSONObject();
                        selectedSection.put("element_id", basketItem.getId());
                        selectedSection.put("menu_section_id", basketItem.getMenuSectionId());

                        // A chosen item that is neither a dish nor a drink is sent without
                        // element_type.
                        if(basketItem instanceof DishBasketItem){
                            selectedSection.put("element_type", "Dish");
                        } else if(basketItem instanceof DrinkBasketItem){
                            selectedSection.put("element_type", "Drink");
                        }

                        selectedMenuSection.put(index2++, selectedSection);
                    }

                    orderLine.put("selected_menu_sections_attributes", selectedMenuSection);

                } else if(basketable instanceof DishBasketItem ) {
                    orderLine.put("size_price_id", basketable.getPrice().getServerId());
                    orderLine.put("kitchen_priority", basketable.getKitchenPriority());
                    orderLine.put("element_type", "Dish");
                } else if(basketable instanceof DrinkBasketItem ) {
                    orderLine.put("size_price_id", basketable.getPrice().getServerId());
                    orderLine.put("element_type", "Drink");
                }

                orderLines.put(index++, orderLine);
            }

            order.put("order_lines_attributes", orderLines);
            orderRequest.put("order", order);

        } catch (JSONException e) {
            // The error is only printed, so callers get a partially filled object rather than an
            // exception.
            e.printStackTrace();
        }
        return orderRequest;
    }

    /**
     * Same shape as the create request, except the order carries its id and state from OrderInfo
     * and drops table_id and dinners. Each line or chosen menu item that already has a server id
     * sends it as id.
     */
    public static JSONObject getJSONToUpdateOrderWith(List<Basketable> basketableItems, int restaurantId, OrderInfo orderInfo) {

        //BUILD JSON Object
        JSONObject orderRequest = new JSONObject();
        JSONObject order = new JSONObject();
        JSONArray orderLines = new JSONArray();

        try {
            order.put("id", orderInfo.getOrderId());
            order.put("state", orderInfo.getState());
            order.put("restaurant_id", restaurantId);
            order.put("date", getTimestampString());
            order.put("waiter_id", orderInfo.getWaiterId());
            order.put("order_type", orderInfo.getOrderType());

            int index = 0;
            for (Basketable basketable : basketableItems) {
                JSONObject orderLine = new JSONObject();
                // A server id of 0 is treated as absent, so the id key is left out; a line with
                // server id 12 sends "id": 12.
                if (basketable.getServerId() != 0) {
                    orderLine.put("id", basketable.getServerId());
                }
                orderLine.put("element_id", basketable.getId());
                orderLine.put("quantity", basketable.getQuantity());

                if(basketable instanceof MenuBasketItem ) { //Menu

                    JSONArray selectedMenuSection = new JSONArray();
                    orderLine.put("element_type", "Menu");

                    int index2 = 0;
                    MenuBasketItem menuBasketItem = (MenuBasketItem) basketable;
                    for(BasketItem basketItem : menuBasketItem.getBasketItemList()){
                        JSONObject selectedSection = new JSONObject();
                        if(basketItem.getServerId() != 0)
                            selectedSection.put("id", basketItem.getServerId());
                        selectedSection.put("element_id", basketItem.getId());
                        selectedSection.put("menu_section_id", basketItem.getMenuSectionId());

                        if(basketItem instanceof DishBasketItem) {
                            selectedSection.put("element_type", "Dish");
                        } else if(basketItem instanceof DrinkBasketItem) {
                            selectedSection.put("element_type", "Drink");
                        }

                        selectedMenuSection.put(index2++, selectedSection);
                    }

                    orderLine.put("selected_menu_sections_attributes", selectedMenuSection);

                } else if(basketable instanceof DishBasketItem ) { //Dish
                    orderLine.put("size_price_id", basketable.getPrice().getServerId());
                    orderLine.put("kitchen_priority", basketable.getKitchenPriority());
                    orderLine.put("element_type", "Dish");
                } else if(basketable instanceof DrinkBasketItem ) { //Drink
                    orderLine.put("size_price_id", basketable.getPrice().getServerId());
                    orderLine.put("element_type", "Drink");
                }

                orderLines.put(index++, orderLine);
            }

            order.put("order_lines_attributes", orderLines);
            orderRequest.put("order", order);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderRequest;
    }

    /**
     * Produces only the order_lines_attributes array, with no order wrapper, date or waiter. Menu
     * lines carry just id, element_id, quantity and type, with no chosen items, and dish lines
     * omit kitchen_priority.
     */
    public static JSONObject getJSONToSplitOrderWith(List<Basketable> basketableItems) {

        //BUILD JSON Object
        JSONObject orderRequest = new JSONObject();
        JSONArray orderLines = new JSONArray();

        try {
            int index = 0;
            for (Basketable basketable : basketableItems) {
                JSONObject orderLine = new JSONObject();

                if (basketable.getServerId() != 0)
                    orderLine.put("id", basketable.getServerId());
                orderLine.put("element_id", basketable.getId());
                orderLine.put("quantity", basketable.getQuantity());

                if(basketable instanceof MenuBasketItem ) { //Menu

                    orderLine.put("element_type", "Menu");

                } else if(basketable instanceof DishBasketItem ) { //Dish
                    orderLine.put("size_price_id", basketable.getPrice().getServerId());
                    orderLine.put("element_type", "Dish");
                } else if(basketable instanceof DrinkBasketItem ) { //Drink
                    orderLine.put("size_price_id", basketable.getPrice().getServerId());
                    orderLine.put("element_type", "Drink");
                }

                orderLines.put(index++, orderLine);
            }

            orderRequest.put("order_lines_attributes", orderLines);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderRequest;
    }

    /**
     * The id list is stored as a JSON array under "order_ids"; the ids keep their list order.
     */
    public static JSONObject getJSONToMergeOrdersWith(List<Integer> serverIdList) {

        //BUILD JSON Object
        JSONObject mergeOrders = new JSONObject();

        try {
            // JSONArray's collection constructor adds the ids as numbers in list order, and an
            // empty list yields an empty array.
            mergeOrders.put("order_ids", new JSONArray(serverIdList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mergeOrders;
    }

    /**
     * Formats the current time with the pattern below in the device's default locale and time
     * zone, as a day/month/four-digit-year date followed by a 24-hour time; a new formatter is
     * made on each call.
     */
    private static String getTimestampString() {
        String format = "dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        return sdf.format(date);
    }
}
