/*
 * Builds order lines as JSON strings and maps them into the app's Order model with Gson. They then
 * pass through MappingBasketables and OrderJSON, and the result is posted straight to the test
 * server over HttpURLConnection. The query helpers read the server's state back through
 * get_orders, with one fresh request per call. openTable1 chains login, order creation and the
 * orders screen. leaveOrders runs after every test.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.domain.jsoncontructor.OrderJSON;
import es.sw.cartadigitalandroid.domain.mapper.MappingBasketables;
import es.sw.cartadigitalandroid.model.order.Order;

/**
 * What the back office tests share: orders created on the server with the body the app's OrderJSON
 * builds, the orders screen reached as the staff do, and the server's stored state.
 */
public abstract class BackOfficeTestBase extends AppTestBase {

    /** Order lines as the server lists them: n croquettes (dish 1000, ración), a cola, the day's menu. */
    protected static String croquetas(int quantity) {
        // The quantity is joined in without quotes, so it is a JSON number; zero or negative
        // values pass through unchanged.
        return "{\"element_type\":\"Dish\",\"element_id\":1000,\"size_price_id\":1,\"kitchen_priority\":1,\"quantity\":" + quantity + "}";
    }

    protected static final String COLA = "{\"element_type\":\"Drink\",\"element_id\":5004,\"size_price_id\":25,\"quantity\":1}";

    /**
     * The menu line nests its chosen dishes, each tied to the menu section it fills.
     */
    protected static final String MENU = "{\"element_type\":\"Menu\",\"element_id\":300,\"quantity\":1,\"selected_menu_sections\":["
            + "{\"element_type\":\"Dish\",\"element_id\":1001,\"menu_section_id\":3000},"
            + "{\"element_type\":\"Dish\",\"element_id\":1004,\"menu_section_id\":3001}]}";

    /** After the sync: sends create_order with OrderJSON's body for these lines; returns the order id. */
    protected int createOrder(int tableId, int waiterId, int diners, String orderType, String... lines) throws Exception {
        // The lines are joined by commas inside "order_lines"; with no lines the order has an
        // empty list.
        Order order = new Gson().fromJson("{\"order_lines\":[" + String.join(",", lines) + "]}", Order.class);
        JSONObject body = OrderJSON.getJSONToCreateOrder(MappingBasketables.getBasketableList(order), 1, tableId, waiterId, diners);
        // JSONObject.put replaces any order_type the builder set. getJSONObject throws
        // JSONException if the body has no "order" object.
        body.getJSONObject("order").put("order_type", orderType);
        // The order id is taken from the "order" object in the server's reply.
        return call("POST", "services/create_order", body.toString()).getAsJsonObject()
                .getAsJsonObject("order").get("id").getAsInt();
    }

    protected JsonElement call(String method, String path, String body) throws Exception {
        // The path is appended straight to the base URL, so the base URL must end with the
        // separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // A null body, as for GET, opens no output stream, so nothing is sent.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws IOException here on an error status, so a refused request fails
        // the test instead of yielding an error body.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        } finally {
            connection.disconnect();
        }
    }

    /** The restaurant's get_orders reply: open orders (or the closed ones) and the tables. */
    protected JsonObject stored(boolean closed) throws Exception {
        // Always asks about restaurant 1, the one the login syncs.
        return call("GET", "services/get_orders?restaurant_id=1&closed=" + closed, null).getAsJsonObject();
    }

    protected JsonArray openOrders() throws Exception {
        return stored(false).getAsJsonArray("orders");
    }

    /**
     * A linear scan of the open orders; it returns null for an id that is closed or unknown.
     */
    protected JsonObject openOrder(int id) throws Exception {
        for (JsonElement order : openOrders()) {
            if (order.getAsJsonObject().get("id").getAsInt() == id) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Each call fetches the state again, so it sees changes made since the last call.
     */
    protected JsonObject table(int id) throws Exception {
        for (JsonElement table : stored(false).getAsJsonArray("tables")) {
            if (table.getAsJsonObject().get("id").getAsInt() == id) {
                return table.getAsJsonObject();
            }
        }
        return null;
    }

    /** From the landing screen, as the staff go: configuration, orders, the staff code. */
    protected Activity openOrdersScreen() {
        tap("al_config_carte_btn");
        tap("ac_orders_btn");
        device.type("aoaa_code_et", "4321");
        // Returns whatever screen the confirm tap leads to; with this code that is the orders
        // screen.
        return tap("aoaa_confirm_btn");
    }

    /** Logs in, creates these orders on table 1 and opens that table's orders (its card is the first). */
    protected Activity openTable1(String... orderLines) throws Exception {
        loginAndSync();
        // Each argument is one order's lines joined by commas, all placed on table 1 by waiter 1
        // for 2 diners as carte orders.
        for (String lines : orderLines) {
            createOrder(1, 1, 2, Order.ORDER_TYPE_CARTE, lines);
        }
        openOrdersScreen();
        return tap("cvot_order_cv");
    }

    /** Leaves the orders screen, as its timer would go on refreshing into the next test. */
    @After
    public void leaveOrders() {
        // The null check covers a device that was never set up. The loop backs out until no orders
        // screen is left on top.
        while (device != null && device.current() instanceof OrdersActivity) {
            device.back();
            device.settle();
        }
    }

    protected String screen() {
        return device.screen();
    }
}
