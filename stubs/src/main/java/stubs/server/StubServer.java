/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * serves every endpoint of SoftwhisperApiClient under /api/ (the app's base URL is then
 * http://127.0.0.1:PORT/api/, set through the system property cartadigital.base_url) and the
 * restaurant's placeholder images under /img/. The restaurant, its login accounts and its photos
 * come from stubs/server/restaurant.json (RestaurantData); orders and tables live in memory
 * (OrderBook), and so do survey answers and registered devices. Login is a plain sign-in
 * stand-in that checks the accounts of the data file.
 *
 * Start: StubServer.start(port) (0 = a free port), then getPort() / getBaseUrl() and stop();
 * or on its own: java -cp <class path> stubs.server.StubServer [port] (8080 by default).
 */
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern ID_ACTION = Pattern.compile("services/(\\d+)/([a-z_0-9]+)");
    private static final Pattern ACTION_ID = Pattern.compile("services/([a-z_]+)/(\\d+)");
    private static final Pattern CLOSE_TABLE = Pattern.compile("services/(\\d+)/close_table/(\\d+)");
    private static final Pattern DEVICE = Pattern.compile("device/([^/]+)");

    private final HttpServer http;
    private final RestaurantData restaurant;
    private final OrderBook orderBook;
    private final JsonArray surveyAnswers = new JsonArray();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private boolean verbose;

    /** Refuses a request: the reply is {"success": false, "errors": [message]} with this status. */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(HttpServer http, RestaurantData restaurant) {
        this.http = http;
        this.restaurant = restaurant;
        this.orderBook = new OrderBook(restaurant);
    }

    /** Starts the server on 127.0.0.1 at that port, or at a free one for 0. */
    public static StubServer start(int port) throws IOException {
        RestaurantData restaurant = RestaurantData.load();
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        final StubServer server = new StubServer(http, restaurant);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The URL the app's base-URL setting takes: http://127.0.0.1:PORT/api/ */
    public String getBaseUrl() {
        return getRootUrl() + "api/";
    }

    private String getRootUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The survey answers received, each the "questionary" object that was sent. */
    public synchronized JsonArray getSurveyAnswers() {
        return surveyAnswers.deepCopy();
    }

    /** The requests received so far, each as its method and path ("POST /api/device"). */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The registered devices, each the "device" object that was sent. */
    public synchronized JsonArray getDevices() {
        JsonArray result = new JsonArray();
        for (JsonObject device : devices.values()) {
            result.add(device.deepCopy());
        }
        return result;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        server.verbose = true;
        System.out.println("Stub server of the restaurant " + server.restaurant.getRestaurantId()
                + " at " + server.getBaseUrl() + " (run the app with -Dcartadigital.base_url=" + server.getBaseUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(method + " " + path);
        }
        int status = 200;
        JsonElement reply;
        try {
            if (path.startsWith("/img/") && "GET".equals(method)) {
                sendImage(exchange, path.substring("/img/".length()));
                return;
            }
            if (!path.startsWith("/api/")) {
                throw new Refused(404, "no such path " + path);
            }
            reply = route(method, path.substring("/api/".length()), query(exchange), exchange);
        } catch (Refused e) {
            status = e.status;
            reply = result(false, e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException
                | NumberFormatException e) {
            status = 400;
            reply = result(false, "unreadable request: " + e.getMessage());
        }
        if (verbose) {
            System.out.println(method + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> query, HttpExchange exchange) throws IOException {
        String images = getRootUrl() + "img/";
        Matcher matcher;
        if ("GET".equals(method)) {
            if (path.equals("services/get_orders")) {
                return orderBook.getOrders(intParam(query, "restaurant_id"), optIntParam(query, "table_id"),
                        query.get("state"), "true".equals(query.get("closed")), boolParam(query, "is_paid"));
            }
            if (path.equals("services/get_orders_state")) {
                return orderBook.getHistoric(intParam(query, "id"));
            }
            matcher = ID_ACTION.matcher(path);
            if (matcher.matches()) {
                int id = Integer.parseInt(matcher.group(1));
                switch (matcher.group(2)) {
                    case "get_all_info_v3":
                        checkRestaurant(id);
                        return restaurant.getAllInfo(images, orderBook);
                    case "get_all_photos_v2":
                        checkRestaurant(id);
                        return restaurant.getAllPhotos(images);
                    case "get_carousel":
                        checkRestaurant(id);
                        return restaurant.getCarousel(images);
                    case "change_state_order":
                        return orderReply(orderBook.changeState(id, query.get("state")));
                    default:
                        break;
                }
            }
        } else if ("POST".equals(method)) {
            JsonObject body = body(exchange);
            switch (path) {
                case "services/login":
                    return login(body);
                case "services/create_order":
                    return orderReply(orderBook.create(body));
                case "services/merge_orders":
                    return orderReply(orderBook.merge(body));
                case "services/change_table_state":
                    orderBook.changeTableState(body);
                    return result(true, null);
                case "services/change_order_table":
                    orderBook.moveToTable(body);
                    return result(true, null);
                case "services/change_order_waiter":
                    orderBook.changeWaiter(body);
                    return result(true, null);
                case "services/change_order_dinners":
                    orderBook.changeDinners(body);
                    return result(true, null);
                case "csq_questionaries/get_answers":
                    return answerSurvey(body);
                case "device":
                    return registerDevice(body);
                case "device/list_restaurants":
                    return listRestaurants(body);
                default:
                    break;
            }
            matcher = CLOSE_TABLE.matcher(path);
            if (matcher.matches()) {
                int closed = orderBook.closeTable(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
                JsonObject reply = result(true, null);
                reply.addProperty("closed_orders", closed);
                return reply;
            }
            matcher = ID_ACTION.matcher(path);
            if (matcher.matches()) {
                int id = Integer.parseInt(matcher.group(1));
                switch (matcher.group(2)) {
                    case "update_order":
                        return orderReply(orderBook.update(id, body));
                    case "pay_order":
                        return orderReply(orderBook.pay(id));
                    case "activate_notice":
                        orderBook.setNotice(id, true);
                        return result(true, null);
                    case "disable_notice":
                        orderBook.setNotice(id, false);
                        return result(true, null);
                    default:
                        break;
                }
            }
            matcher = ACTION_ID.matcher(path);
            if (matcher.matches()) {
                int id = Integer.parseInt(matcher.group(2));
                switch (matcher.group(1)) {
                    case "split_order":
                        return orderReply(orderBook.split(id, body));
                    case "check_order_line":
                    case "uncheck_order_line":
                        orderBook.checkLine(id, matcher.group(1).startsWith("check"));
                        return result(true, null);
                    case "check_selected_menu_section":
                    case "uncheck_selected_menu_section":
                        orderBook.checkMenuSection(id, matcher.group(1).startsWith("check"));
                        return result(true, null);
                    default:
                        break;
                }
            }
        } else if ("DELETE".equals(method)) {
            matcher = DEVICE.matcher(path);
            if (matcher.matches()) {
                return unregisterDevice(matcher.group(1));
            }
        }
        throw new Refused(404, "no endpoint " + method + " " + path);
    }

    private void checkRestaurant(int restaurantId) {
        if (restaurantId != restaurant.getRestaurantId()) {
            throw new Refused(404, "unknown restaurant " + restaurantId);
        }
    }

    /**
     * services/login: {"user": {"email", "password"}}. The right e-mail and password give
     * {"restaurant_id": N}; wrong ones a refusal that names no restaurant.
     */
    private JsonObject login(JsonObject body) {
        JsonObject user = OrderBook.object(body, "user");
        String email = user.has("email") ? user.get("email").getAsString() : "";
        String password = user.has("password") ? user.get("password").getAsString() : "";
        int restaurantId = restaurant.login(email, password);
        if (restaurantId == -1) {
            return result(false, "wrong e-mail or password");
        }
        JsonObject reply = result(true, null);
        reply.addProperty("restaurant_id", restaurantId);
        return reply;
    }

    /**
     * csq_questionaries/get_answers: {"questionary": {restaurant_id, answers: [{question_id,
     * answer}], comment, email, date}}; each answer is a rating from 1 to 5 of one of the
     * restaurant's questions.
     */
    private synchronized JsonObject answerSurvey(JsonObject body) {
        JsonObject questionary = OrderBook.object(body, "questionary");
        checkRestaurant(OrderBook.intOf(questionary, "restaurant_id"));
        for (JsonElement answer : OrderBook.array(questionary, "answers")) {
            if (answer.isJsonNull()) {
                continue;
            }
            int questionId = OrderBook.intOf(answer.getAsJsonObject(), "question_id");
            int rating = OrderBook.intOf(answer.getAsJsonObject(), "answer");
            if (!restaurant.hasQuestion(questionId) || rating < 1 || rating > 5) {
                throw new Refused(422, "answer " + rating + " to question " + questionId + " is not a rating of a question");
            }
        }
        surveyAnswers.add(questionary.deepCopy());
        return result(true, null);
    }

    /** device: {"device": {restaurant_id, token, os, version, device_type, device_uuid}}, kept by uuid (or token). */
    private synchronized JsonObject registerDevice(JsonObject body) {
        JsonObject device = OrderBook.object(body, "device");
        if (!device.has("token") || device.get("token").getAsString().isEmpty()) {
            return result(false, "the device has no token");
        }
        String key = device.has("device_uuid") ? device.get("device_uuid").getAsString() : device.get("token").getAsString();
        devices.put(key, device.deepCopy());
        return result(true, null);
    }

    private synchronized JsonObject unregisterDevice(String uuid) {
        if (devices.remove(uuid) == null) {
            throw new Refused(404, "no device " + uuid);
        }
        return result(true, null);
    }

    /**
     * device/list_restaurants: {"device": {token, restaurant_id}}: the restaurant becomes one of
     * the device's favourites, and the reply lists them.
     */
    private synchronized JsonObject listRestaurants(JsonObject body) {
        JsonObject request = OrderBook.object(body, "device");
        String token = request.has("token") ? request.get("token").getAsString() : "";
        JsonObject device = null;
        for (JsonObject candidate : devices.values()) {
            if (candidate.has("token") && candidate.get("token").getAsString().equals(token)) {
                device = candidate;
            }
        }
        if (device == null) {
            return result(false, "no device registered with that token");
        }
        int restaurantId = OrderBook.intOf(request, "restaurant_id");
        checkRestaurant(restaurantId);
        JsonArray favourites = device.has("favourites") ? device.getAsJsonArray("favourites") : new JsonArray();
        boolean listed = false;
        for (JsonElement favourite : favourites) {
            listed |= favourite.getAsInt() == restaurantId;
        }
        if (!listed) {
            favourites.add(restaurantId);
        }
        device.add("favourites", favourites);
        JsonObject reply = result(true, null);
        reply.add("restaurants", favourites.deepCopy());
        return reply;
    }

    private JsonObject orderReply(OrderBook.Order order) {
        JsonObject reply = result(true, null);
        reply.add("order", orderBook.toJson(order));
        return reply;
    }

    private static JsonObject result(boolean success, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        JsonArray errors = new JsonArray();
        if (error != null) {
            errors.add(error);
        }
        result.add("errors", errors);
        return result;
    }

    private static void sendImage(HttpExchange exchange, String name) throws IOException {
        InputStream in = RestaurantData.openImage(name);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream image = in) {
            byte[] buffer = new byte[4096];
            for (int read; (read = image.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        JsonElement json = new JsonParser().parse(text);
        return json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static int intParam(Map<String, String> query, String name) {
        Integer value = optIntParam(query, name);
        if (value == null) {
            throw new Refused(400, "the query needs " + name);
        }
        return value;
    }

    private static Integer optIntParam(Map<String, String> query, String name) {
        try {
            return query.containsKey(name) ? Integer.valueOf(query.get(name)) : null;
        } catch (NumberFormatException e) {
            throw new Refused(400, name + " must be a number");
        }
    }

    private static Boolean boolParam(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            return null;
        }
        if (!"true".equals(value) && !"false".equals(value)) {
            throw new Refused(400, name + " must be true or false");
        }
        return Boolean.valueOf(value);
    }
}
