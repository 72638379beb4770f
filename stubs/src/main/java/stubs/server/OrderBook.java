/*
 * Stand-in for the app's server (see StubServer): the orders, their lines and the tables, kept in
 * memory. It applies the rules of the back office: an order is "draft" until it is served or
 * canceled, and its tablet_state tells its age (draft_10min, draft_10-20min, draft_20min); a
 * table's state follows from its open orders; closing a table closes its orders; split, merge,
 * move, waiter, diners, pay, and the kitchen's checks on lines and menu sections.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class OrderBook {

    static final String DRAFT = "draft";
    static final String SERVED = "order_served";
    static final String CANCELED = "canceled";

    private static final long MINUTE = 60 * 1000L;

    private final RestaurantData restaurant;
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, TableState> tables = new HashMap<>();
    private int lastOrderId;
    private int lastLineId;
    private int lastSectionId;

    OrderBook(RestaurantData restaurant) {
        this.restaurant = restaurant;
        for (int tableId : restaurant.getTableIds()) {
            tables.put(tableId, new TableState());
        }
    }

    static class TableState {
        boolean notice;
        // customers sat at the table before they order (change_table_state)
        boolean seated;
    }

    static class Order {
        int id;
        String code;
        int restaurantId;
        int tableId;
        int waiterId;
        int dinners;
        String orderType;
        String date;
        long since;
        String state = DRAFT;
        boolean paid;
        boolean closed;
        String createdAt;
        String updatedAt;
        List<Line> lines = new ArrayList<>();
    }

    static class Line {
        int id;
        int elementId;
        String elementType;
        int quantity;
        int sizePriceId;
        int kitchenPriority;
        boolean checked;
        String updatedAt;
        List<Section> sections = new ArrayList<>();
    }

    static class Section {
        int id;
        int menuSectionId;
        int elementId;
        String elementType;
        boolean checked;
        String updatedAt;
    }

    // region orders

    /** services/create_order: {"order": {restaurant_id, date, table_id, waiter_id, dinners, order_type, order_lines_attributes}}. */
    synchronized Order create(JsonObject body) {
        JsonObject request = object(body, "order");
        checkRestaurant(intOf(request, "restaurant_id"));
        int tableId = intOf(request, "table_id");
        checkTable(tableId);
        int waiterId = optInt(request, "waiter_id", 0);
        checkWaiter(waiterId);
        int dinners = optInt(request, "dinners", 0);
        if (dinners < 0) {
            throw new StubServer.Refused(422, "dinners cannot be negative");
        }
        List<Line> lines = readLines(request, null);
        if (lines.isEmpty()) {
            throw new StubServer.Refused(422, "an order needs at least one line");
        }
        Order order = new Order();
        order.id = ++lastOrderId;
        order.code = String.format("%04d", order.id);
        order.restaurantId = restaurant.getRestaurantId();
        order.tableId = tableId;
        order.waiterId = waiterId;
        order.dinners = dinners;
        order.orderType = request.has("order_type") ? request.get("order_type").getAsString() : "carte";
        order.date = request.has("date") ? request.get("date").getAsString() : formatDate(new Date());
        order.since = parseDate(order.date);
        order.createdAt = now();
        order.updatedAt = order.createdAt;
        order.lines = lines;
        orders.put(order.id, order);
        tables.get(tableId).seated = false;
        return order;
    }

    /**
     * services/{id}/update_order: the lines sent are the order's whole new set. A line or menu
     * section with an id is kept (with its check), one without is added, and the ones not sent
     * are removed. The order keeps its date, so its age goes on.
     */
    synchronized Order update(int orderId, JsonObject body) {
        Order order = openOrder(orderId);
        JsonObject request = object(body, "order");
        if (request.has("restaurant_id")) {
            checkRestaurant(intOf(request, "restaurant_id"));
        }
        int waiterId = optInt(request, "waiter_id", order.waiterId);
        checkWaiter(waiterId);
        List<Line> lines = readLines(request, order);
        order.waiterId = waiterId;
        if (request.has("order_type") && !request.get("order_type").isJsonNull()) {
            order.orderType = request.get("order_type").getAsString();
        }
        String state = request.has("state") && !request.get("state").isJsonNull() ? request.get("state").getAsString() : "";
        if (SERVED.equals(state) || CANCELED.equals(state) || state.startsWith(DRAFT)) {
            order.state = state.startsWith(DRAFT) ? DRAFT : state;
        }
        order.lines = lines;
        order.updatedAt = now();
        return order;
    }

    /** services/{id}/change_state_order?state=order_served|canceled (or draft to take it back). */
    synchronized Order changeState(int orderId, String state) {
        Order order = openOrder(orderId);
        if (state == null || !(SERVED.equals(state) || CANCELED.equals(state) || state.startsWith(DRAFT))) {
            throw new StubServer.Refused(422, "unknown order state " + state);
        }
        order.state = state.startsWith(DRAFT) ? DRAFT : state;
        order.updatedAt = now();
        return order;
    }

    /** services/{id}/pay_order. */
    synchronized Order pay(int orderId) {
        Order order = openOrder(orderId);
        order.paid = true;
        order.updatedAt = now();
        return order;
    }

    /**
     * services/split_order/{id}: the quantities of the lines sent leave the order for a new one
     * on the same table (a menu line takes its sections along). An order left with no line is
     * removed.
     */
    synchronized Order split(int orderId, JsonObject body) {
        Order source = openOrder(orderId);
        JsonArray requested = array(body, "order_lines_attributes");
        Map<Line, Integer> moving = new LinkedHashMap<>();
        for (JsonElement element : requested) {
            JsonObject item = element.getAsJsonObject();
            Line line = lineOf(source, optInt(item, "id", 0));
            int quantity = (moving.containsKey(line) ? moving.get(line) : 0) + intOf(item, "quantity");
            if (quantity < 1 || quantity > line.quantity) {
                throw new StubServer.Refused(422, "line " + line.id + " has " + line.quantity + " units, cannot move " + quantity);
            }
            moving.put(line, quantity);
        }
        if (moving.isEmpty()) {
            throw new StubServer.Refused(422, "no line to split");
        }
        Order part = new Order();
        part.id = ++lastOrderId;
        part.code = String.format("%04d", part.id);
        part.restaurantId = source.restaurantId;
        part.tableId = source.tableId;
        part.waiterId = source.waiterId;
        part.dinners = source.dinners;
        part.orderType = source.orderType;
        part.date = source.date;
        part.since = source.since;
        part.state = source.state;
        part.paid = source.paid;
        part.createdAt = now();
        part.updatedAt = part.createdAt;
        for (Map.Entry<Line, Integer> entry : moving.entrySet()) {
            Line line = entry.getKey();
            if (entry.getValue() == line.quantity) {
                source.lines.remove(line);
                part.lines.add(line);
            } else {
                line.quantity -= entry.getValue();
                Line copy = copyLine(line);
                copy.quantity = entry.getValue();
                part.lines.add(copy);
            }
        }
        source.updatedAt = part.createdAt;
        if (source.lines.isEmpty()) {
            orders.remove(source.id);
        }
        orders.put(part.id, part);
        return part;
    }

    /**
     * services/merge_orders: the lines of every order listed go to the first one, and the others
     * are removed. The orders must be open, unpaid, not canceled and on one table.
     */
    synchronized Order merge(JsonObject body) {
        JsonArray ids = array(body, "order_ids");
        List<Order> merged = new ArrayList<>();
        for (JsonElement id : ids) {
            Order order = openOrder(id.getAsInt());
            if (merged.contains(order)) {
                continue;
            }
            if (order.paid || CANCELED.equals(order.state)) {
                throw new StubServer.Refused(422, "order " + order.id + " is paid or canceled and cannot be merged");
            }
            if (!merged.isEmpty() && merged.get(0).tableId != order.tableId) {
                throw new StubServer.Refused(422, "orders on different tables cannot be merged");
            }
            merged.add(order);
        }
        if (merged.size() < 2) {
            throw new StubServer.Refused(422, "merging needs two orders or more");
        }
        Order target = merged.get(0);
        for (Order other : merged.subList(1, merged.size())) {
            target.lines.addAll(other.lines);
            if (DRAFT.equals(other.state)) {
                target.state = DRAFT;
            }
            target.since = Math.min(target.since, other.since);
            orders.remove(other.id);
        }
        target.updatedAt = now();
        return target;
    }

    /** services/change_order_table: {"table_info": {restaurant_id, table_id, order_ids}}. */
    synchronized void moveToTable(JsonObject body) {
        JsonObject info = object(body, "table_info");
        checkRestaurant(intOf(info, "restaurant_id"));
        int tableId = intOf(info, "table_id");
        checkTable(tableId);
        List<Order> moving = new ArrayList<>();
        for (JsonElement id : array(info, "order_ids")) {
            moving.add(openOrder(id.getAsInt()));
        }
        if (moving.isEmpty()) {
            throw new StubServer.Refused(422, "no order to move");
        }
        String now = now();
        for (Order order : moving) {
            order.tableId = tableId;
            order.updatedAt = now;
        }
        tables.get(tableId).seated = false;
    }

    /** services/change_order_waiter: {"waiter_info": {restaurant_id, table_id, waiter_id}}, for the table's open orders. */
    synchronized void changeWaiter(JsonObject body) {
        JsonObject info = object(body, "waiter_info");
        checkRestaurant(intOf(info, "restaurant_id"));
        int tableId = intOf(info, "table_id");
        checkTable(tableId);
        int waiterId = intOf(info, "waiter_id");
        checkWaiter(waiterId);
        for (Order order : openOrdersOf(tableId)) {
            order.waiterId = waiterId;
            order.updatedAt = now();
        }
    }

    /** services/change_order_dinners: {"dinners_info": {restaurant_id, table_id, number_dinners}}, for the table's open orders. */
    synchronized void changeDinners(JsonObject body) {
        JsonObject info = object(body, "dinners_info");
        checkRestaurant(intOf(info, "restaurant_id"));
        int tableId = intOf(info, "table_id");
        checkTable(tableId);
        int dinners = intOf(info, "number_dinners");
        if (dinners < 0) {
            throw new StubServer.Refused(422, "number_dinners cannot be negative");
        }
        for (Order order : openOrdersOf(tableId)) {
            order.dinners = dinners;
            order.updatedAt = now();
        }
    }

    /** services/check_order_line/{id} and uncheck_order_line/{id}. */
    synchronized void checkLine(int lineId, boolean checked) {
        for (Order order : orders.values()) {
            for (Line line : order.lines) {
                if (line.id == lineId && !order.closed) {
                    line.checked = checked;
                    line.updatedAt = now();
                    return;
                }
            }
        }
        throw new StubServer.Refused(404, "no open order line " + lineId);
    }

    /** services/check_selected_menu_section/{id} and uncheck_selected_menu_section/{id}. */
    synchronized void checkMenuSection(int sectionId, boolean checked) {
        for (Order order : orders.values()) {
            for (Line line : order.lines) {
                for (Section section : line.sections) {
                    if (section.id == sectionId && !order.closed) {
                        section.checked = checked;
                        section.updatedAt = now();
                        return;
                    }
                }
            }
        }
        throw new StubServer.Refused(404, "no selected menu section " + sectionId + " in an open order");
    }

    // endregion

    // region tables

    /** services/{table_id}/activate_notice and disable_notice: the customer called the waiter, or was attended. */
    synchronized void setNotice(int tableId, boolean notice) {
        checkTable(tableId);
        tables.get(tableId).notice = notice;
    }

    /** services/{restaurant_id}/close_table/{table_id}: the table's open orders are closed, and its notice cleared. */
    synchronized int closeTable(int restaurantId, int tableId) {
        checkRestaurant(restaurantId);
        checkTable(tableId);
        List<Order> open = openOrdersOf(tableId);
        for (Order order : open) {
            order.closed = true;
            order.updatedAt = now();
        }
        tables.get(tableId).notice = false;
        tables.get(tableId).seated = false;
        return open.size();
    }

    /**
     * services/change_table_state: only the states that no order sets can be set by hand, that
     * customers sat down (table_with_customers) or left before ordering (empty_table).
     */
    synchronized void changeTableState(JsonObject body) {
        int tableId = intOf(body, "table_id");
        checkTable(tableId);
        String state = body.has("state") ? body.get("state").getAsString() : "";
        if ("table_with_customers".equals(state)) {
            tables.get(tableId).seated = true;
        } else if ("empty_table".equals(state)) {
            if (!openOrdersOf(tableId).isEmpty()) {
                throw new StubServer.Refused(422, "the table has open orders: close it instead");
            }
            tables.get(tableId).seated = false;
        } else {
            throw new StubServer.Refused(422, "the state " + state + " follows from the table's orders");
        }
    }

    /**
     * A table's state over its open orders: empty_table, table_with_customers (seated, or only
     * canceled orders), orders_paid (all paid), orders_served (all served), else the age of its
     * oldest order not served.
     */
    private String tableState(int tableId) {
        List<Order> active = new ArrayList<>();
        boolean anyOpen = false;
        for (Order order : openOrdersOf(tableId)) {
            anyOpen = true;
            if (!CANCELED.equals(order.state)) {
                active.add(order);
            }
        }
        if (active.isEmpty()) {
            return anyOpen || tables.get(tableId).seated ? "table_with_customers" : "empty_table";
        }
        if (isPaid(active)) {
            return "orders_paid";
        }
        long oldest = Long.MAX_VALUE;
        for (Order order : active) {
            if (!SERVED.equals(order.state)) {
                oldest = Math.min(oldest, order.since);
            }
        }
        if (oldest == Long.MAX_VALUE) {
            return "orders_served";
        }
        return "table_with_order_" + ageBucket(oldest);
    }

    private static boolean isPaid(List<Order> active) {
        if (active.isEmpty()) {
            return false;
        }
        for (Order order : active) {
            if (!order.paid) {
                return false;
            }
        }
        return true;
    }

    private boolean tableIsPaid(int tableId) {
        List<Order> active = new ArrayList<>();
        for (Order order : openOrdersOf(tableId)) {
            if (!CANCELED.equals(order.state)) {
                active.add(order);
            }
        }
        return isPaid(active);
    }

    // endregion

    // region replies

    /**
     * The tables of the restaurant with their state, notice and paid flag; filtered by table id,
     * by state and by paid flag when those are given.
     */
    synchronized JsonArray getTables(Integer tableId, String state, Boolean isPaid) {
        JsonArray result = new JsonArray();
        for (int id : restaurant.getTableIds()) {
            String tableState = tableState(id);
            boolean paid = tableIsPaid(id);
            if ((tableId != null && tableId != id) || (state != null && !state.equals(tableState))
                    || (isPaid != null && isPaid != paid)) {
                continue;
            }
            JsonObject table = new JsonObject();
            table.addProperty("id", id);
            table.addProperty("name", restaurant.getTableName(id));
            table.addProperty("notice", tables.get(id).notice);
            table.addProperty("tablet_state", tableState);
            table.addProperty("is_paid", paid);
            result.add(table);
        }
        return result;
    }

    /**
     * services/get_orders: {"orders": [...], "tables": [...]}. The state filter names table states,
     * so it keeps the tables in that state and their orders.
     */
    synchronized JsonObject getOrders(int restaurantId, Integer tableId, String state, boolean closed, Boolean isPaid) {
        JsonObject reply = new JsonObject();
        JsonArray orderArray = new JsonArray();
        JsonArray tableArray = new JsonArray();
        if (restaurantId == restaurant.getRestaurantId()) {
            tableArray = getTables(tableId, state, isPaid);
            Set<Integer> tableIds = new HashSet<>();
            for (JsonElement table : tableArray) {
                tableIds.add(table.getAsJsonObject().get("id").getAsInt());
            }
            for (Order order : orders.values()) {
                if (order.closed == closed && (tableId == null || order.tableId == tableId)
                        && (state == null || tableIds.contains(order.tableId))
                        && (isPaid == null || order.paid == isPaid)) {
                    orderArray.add(toJson(order));
                }
            }
        }
        reply.add("orders", orderArray);
        reply.add("tables", tableArray);
        return reply;
    }

    /** services/get_orders_state?id=R: the restaurant's closed orders, newest first. */
    synchronized JsonArray getHistoric(int restaurantId) {
        JsonArray result = new JsonArray();
        List<Order> closed = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.closed && order.restaurantId == restaurantId) {
                closed.add(0, order);
            }
        }
        for (Order order : closed) {
            result.add(toJson(order));
        }
        return result;
    }

    synchronized JsonObject toJson(Order order) {
        JsonObject json = new JsonObject();
        json.addProperty("id", order.id);
        json.addProperty("code", order.code);
        json.addProperty("restaurant_id", order.restaurantId);
        json.addProperty("table_id", order.tableId);
        json.addProperty("waiter_id", order.waiterId);
        json.addProperty("dinners", order.dinners);
        json.addProperty("order_type", order.orderType);
        json.addProperty("date", order.date);
        json.addProperty("created_at", order.createdAt);
        json.addProperty("updated_at", order.updatedAt);
        json.addProperty("tablet_state", DRAFT.equals(order.state) ? "draft_" + ageBucket(order.since) : order.state);
        json.addProperty("table_is_notice", tables.get(order.tableId).notice);
        json.addProperty("is_paid", order.paid);
        json.addProperty("closed", order.closed);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (Line line : order.lines) {
            JsonObject lineJson = new JsonObject();
            lineJson.addProperty("id", line.id);
            lineJson.addProperty("order_id", order.id);
            lineJson.addProperty("element_id", line.elementId);
            lineJson.addProperty("element_type", line.elementType);
            lineJson.addProperty("quantity", line.quantity);
            BigDecimal unit;
            if ("Menu".equals(line.elementType)) {
                unit = restaurant.getMenuPrice(line.elementId);
            } else {
                lineJson.addProperty("size_price_id", line.sizePriceId);
                unit = restaurant.getPrice(line.elementType, line.elementId, line.sizePriceId);
            }
            BigDecimal lineTotal = unit.multiply(BigDecimal.valueOf(line.quantity)).setScale(2, RoundingMode.HALF_UP);
            total = total.add(lineTotal);
            lineJson.addProperty("kitchen_priority", line.kitchenPriority);
            lineJson.addProperty("checked", line.checked);
            lineJson.addProperty("total", lineTotal.toPlainString());
            lineJson.addProperty("updated_at", line.updatedAt);
            JsonArray sections = new JsonArray();
            for (Section section : line.sections) {
                JsonObject sectionJson = new JsonObject();
                sectionJson.addProperty("id", section.id);
                sectionJson.addProperty("menu_section_id", section.menuSectionId);
                sectionJson.addProperty("element_id", section.elementId);
                sectionJson.addProperty("element_type", section.elementType);
                sectionJson.addProperty("checked", section.checked);
                sectionJson.addProperty("updated_at", section.updatedAt);
                sections.add(sectionJson);
            }
            lineJson.add("selected_menu_sections", sections);
            lines.add(lineJson);
        }
        json.addProperty("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        json.add("order_lines", lines);
        return json;
    }

    // endregion

    // region helpers

    /**
     * Reads order_lines_attributes against the catalogue. With an order (an update), a line or
     * section that carries an id must be one of that order's and keeps its id and check.
     */
    private List<Line> readLines(JsonObject request, Order order) {
        List<Line> lines = new ArrayList<>();
        String now = now();
        for (JsonElement element : array(request, "order_lines_attributes")) {
            JsonObject item = element.getAsJsonObject();
            int id = optInt(item, "id", 0);
            Line old = id != 0 && order != null ? lineOf(order, id) : null;
            Line line = new Line();
            line.elementId = intOf(item, "element_id");
            line.elementType = item.has("element_type") ? item.get("element_type").getAsString() : "";
            line.quantity = intOf(item, "quantity");
            line.kitchenPriority = optInt(item, "kitchen_priority", old != null ? old.kitchenPriority : 0);
            line.checked = old != null && old.checked && old.elementId == line.elementId;
            line.updatedAt = now;
            if (line.quantity < 1) {
                throw new StubServer.Refused(422, "quantity must be 1 or more");
            }
            if ("Menu".equals(line.elementType)) {
                if (restaurant.getMenuPrice(line.elementId) == null) {
                    throw new StubServer.Refused(422, "unknown menu " + line.elementId);
                }
                JsonArray sections = item.has("selected_menu_sections_attributes")
                        ? item.getAsJsonArray("selected_menu_sections_attributes") : new JsonArray();
                for (JsonElement sectionElement : sections) {
                    JsonObject sectionItem = sectionElement.getAsJsonObject();
                    Section section = new Section();
                    section.menuSectionId = intOf(sectionItem, "menu_section_id");
                    section.elementId = intOf(sectionItem, "element_id");
                    section.elementType = sectionItem.has("element_type") ? sectionItem.get("element_type").getAsString() : "";
                    if (!restaurant.isMenuChoice(line.elementId, section.menuSectionId, section.elementType, section.elementId)) {
                        throw new StubServer.Refused(422, "menu " + line.elementId + " offers no " + section.elementType + " "
                                + section.elementId + " in section " + section.menuSectionId);
                    }
                    Section oldSection = null;
                    int sectionId = optInt(sectionItem, "id", 0);
                    if (sectionId != 0 && old != null) {
                        for (Section candidate : old.sections) {
                            if (candidate.id == sectionId) {
                                oldSection = candidate;
                            }
                        }
                    }
                    if (sectionId != 0 && oldSection == null) {
                        throw new StubServer.Refused(422, "selected menu section " + sectionId + " is not in this order line");
                    }
                    section.id = oldSection != null ? oldSection.id : 0;
                    section.checked = oldSection != null && oldSection.checked && oldSection.elementId == section.elementId;
                    section.updatedAt = now;
                    line.sections.add(section);
                }
            } else if ("Dish".equals(line.elementType) || "Drink".equals(line.elementType)) {
                line.sizePriceId = intOf(item, "size_price_id");
                if (restaurant.getPrice(line.elementType, line.elementId, line.sizePriceId) == null) {
                    throw new StubServer.Refused(422, "unknown " + line.elementType + " " + line.elementId
                            + " with size price " + line.sizePriceId);
                }
            } else {
                throw new StubServer.Refused(422, "element_type must be Dish, Drink or Menu");
            }
            line.id = old != null ? old.id : 0;
            lines.add(line);
        }
        // Ids are given once every line is known to be valid.
        for (Line line : lines) {
            if (line.id == 0) {
                line.id = ++lastLineId;
            }
            for (Section section : line.sections) {
                if (section.id == 0) {
                    section.id = ++lastSectionId;
                }
            }
        }
        return lines;
    }

    private Line copyLine(Line line) {
        Line copy = new Line();
        copy.id = ++lastLineId;
        copy.elementId = line.elementId;
        copy.elementType = line.elementType;
        copy.quantity = line.quantity;
        copy.sizePriceId = line.sizePriceId;
        copy.kitchenPriority = line.kitchenPriority;
        copy.checked = line.checked;
        copy.updatedAt = now();
        for (Section section : line.sections) {
            Section sectionCopy = new Section();
            sectionCopy.id = ++lastSectionId;
            sectionCopy.menuSectionId = section.menuSectionId;
            sectionCopy.elementId = section.elementId;
            sectionCopy.elementType = section.elementType;
            sectionCopy.checked = section.checked;
            sectionCopy.updatedAt = copy.updatedAt;
            copy.sections.add(sectionCopy);
        }
        return copy;
    }

    private Order openOrder(int orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.closed) {
            throw new StubServer.Refused(404, "no open order " + orderId);
        }
        return order;
    }

    private static Line lineOf(Order order, int lineId) {
        for (Line line : order.lines) {
            if (line.id == lineId) {
                return line;
            }
        }
        throw new StubServer.Refused(422, "order " + order.id + " has no line " + lineId);
    }

    private List<Order> openOrdersOf(int tableId) {
        List<Order> open = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.tableId == tableId && !order.closed) {
                open.add(order);
            }
        }
        return open;
    }

    private void checkRestaurant(int restaurantId) {
        if (restaurantId != restaurant.getRestaurantId()) {
            throw new StubServer.Refused(404, "unknown restaurant " + restaurantId);
        }
    }

    private void checkTable(int tableId) {
        if (!restaurant.hasTable(tableId)) {
            throw new StubServer.Refused(422, "unknown table " + tableId);
        }
    }

    /** 0, or the -1 the app sends when none was chosen, is no waiter. */
    private void checkWaiter(int waiterId) {
        if (waiterId > 0 && !restaurant.hasWaiter(waiterId)) {
            throw new StubServer.Refused(422, "unknown waiter " + waiterId);
        }
    }

    /** The age of an order not served yet: 10min (under 10 minutes), 10-20min or 20min. */
    private static String ageBucket(long since) {
        long minutes = (System.currentTimeMillis() - since) / MINUTE;
        return minutes < 10 ? "10min" : minutes < 20 ? "10-20min" : "20min";
    }

    /** The app sends its local time as dd/MM/yyyy HH:mm:ss; an unreadable date counts from now. */
    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
    }

    static JsonObject object(JsonObject body, String key) {
        if (body == null || !body.has(key) || !body.get(key).isJsonObject()) {
            throw new StubServer.Refused(400, "the body needs an object \"" + key + "\"");
        }
        return body.getAsJsonObject(key);
    }

    static JsonArray array(JsonObject body, String key) {
        if (body == null || !body.has(key) || !body.get(key).isJsonArray()) {
            throw new StubServer.Refused(400, "the body needs an array \"" + key + "\"");
        }
        return body.getAsJsonArray(key);
    }

    static int intOf(JsonObject object, String key) {
        try {
            return object.get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new StubServer.Refused(422, "\"" + key + "\" must be a number");
        }
    }

    static int optInt(JsonObject object, String key, int fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? intOf(object, key) : fallback;
    }

    // endregion
}
