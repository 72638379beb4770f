/*
 * Builds order request bodies with OrderJSON from basket items and checks the JSON found under the
 * "order" key. A create body carries restaurant, table, waiter, diner count, the type "carte" and
 * a timestamp, plus one order line per basketable in the order given. An update body carries the
 * order's id, state and waiter and sends back the server ids of lines and picks already saved. A
 * menu line nests its picks under selected_menu_sections_attributes in place of a size price, and
 * a merge body holds only the list of order ids.
 */
package es.sw.cartadigitalandroid.domain.jsoncontructor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemTranslation;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.DrinkBasketItem;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.model.order.OrderInfo;

import java.util.ArrayList;
import java.util.Arrays;

import static es.sw.cartadigitalandroid.model.basket.BasketTest.dish;
import static es.sw.cartadigitalandroid.model.basket.BasketTest.drink;
import static es.sw.cartadigitalandroid.model.basket.BasketTest.price;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bodies of services/create_order and services/{id}/update_order, as the server reads them. */
public class OrderJSONTest {

    @Test
    public void aNewOrderSendsEachLineWithWhatItsKindNeeds() throws Exception {
        BasketItem salad = dish(1001, price(3, "Ración", "8.00"));
        // Kitchen priority 2 is set on the dish only, so the first line must carry it and the
        // drink line, which sets none, must have no kitchen_priority key.
        salad.setKitchenPriority(2);
        MenuBasketItem menu = new MenuBasketItem(300, "Menú del día", new ArrayList<BasketItemTranslation>(), 0, 14.5,
                Arrays.<BasketItem>asList(new DishBasketItem(1002, 3000, "Gazpacho", null, 1),
                        new DrinkBasketItem(5006, 3003, "Agua", null, 0)));

        // The ints after the item list come back as restaurant_id 1, table_id 4, waiter_id 2 and
        // dinners 3, as the asserts below read them.
        JSONObject order = OrderJSON.getJSONToCreateOrder(
                Arrays.<Basketable>asList(salad, drink(5000, price(17, "Copa", "3.50")), menu), 1, 4, 2, 3)
                .getJSONObject("order");

        assertEquals(1, order.getInt("restaurant_id"));
        assertEquals(4, order.getInt("table_id"));
        assertEquals(2, order.getInt("waiter_id"));
        assertEquals(3, order.getInt("dinners"));
        assertEquals("carte", order.getString("order_type"));
        // Only the shape is checked, because the value comes from the clock: two-digit fields
        // split by slashes, a four-digit year and an hh:mm:ss time.
        assertTrue(order.getString("date"), order.getString("date").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        JSONArray lines = order.getJSONArray("order_lines_attributes");
        assertEquals(3, lines.length());
        assertLine(lines.getJSONObject(0), "Dish", 1001, 1);
        assertEquals(3, lines.getJSONObject(0).getInt("size_price_id"));
        assertEquals(2, lines.getJSONObject(0).getInt("kitchen_priority"));
        assertLine(lines.getJSONObject(1), "Drink", 5000, 1);
        assertEquals(17, lines.getJSONObject(1).getInt("size_price_id"));
        assertFalse(lines.getJSONObject(1).has("kitchen_priority"));
        JSONObject menuLine = lines.getJSONObject(2);
        assertLine(menuLine, "Menu", 300, 1);
        // The menu line is priced by the menu itself, so it has no size_price_id, and its picks
        // instead carry their menu_section_id.
        assertFalse(menuLine.has("size_price_id"));
        JSONArray sections = menuLine.getJSONArray("selected_menu_sections_attributes");
        assertEquals(2, sections.length());
        // A quantity of -1 makes assertLine skip the quantity key, so for picks inside a menu only
        // the element type and element id are checked.
        assertLine(sections.getJSONObject(0), "Dish", 1002, -1);
        assertEquals(3000, sections.getJSONObject(0).getInt("menu_section_id"));
        assertLine(sections.getJSONObject(1), "Drink", 5006, -1);
        assertEquals(3003, sections.getJSONObject(1).getInt("menu_section_id"));
        // Nothing built for a new order has an id key, neither at line level nor at pick level.
        assertFalse(sections.getJSONObject(0).has("id"));
        assertFalse(lines.getJSONObject(0).has("id"));
    }

    @Test
    public void anUpdateKeepsTheServerIdsOfTheLinesItHadAndNoTable() throws Exception {
        // kept is given the server line id 71 and 2 units, which the update body must send back,
        // while added comes from the helper with no line id.
        BasketItem kept = new DishBasketItem(1001, 71, "Ensalada", null, 2, 1, price(3, "Ración", "8.00"), true);
        BasketItem added = dish(1002, price(4, "Ración", "6.50"));
        // The menu's first pick carries server id 81 and the second carries 0. As the last asserts
        // show, an id of 0 is sent as no id key at all.
        MenuBasketItem menu = new MenuBasketItem(300, 72, "Menú del día", null, 14.5, 1,
                Arrays.<BasketItem>asList(new DishBasketItem(1001, 81, 3000, "Ensalada", null, 1, false),
                        new DishBasketItem(1004, 0, 3001, "Merluza", null, 1, false)), 0, false);

        // OrderInfo supplies order id 9, state "draft" and waiter 3, as the asserts read them
        // back. Its other arguments are not checked here.
        JSONObject order = OrderJSON.getJSONToUpdateOrderWith(Arrays.<Basketable>asList(kept, added, menu), 1,
                new OrderInfo(9, "draft", "carte", 3, 4)).getJSONObject("order");

        assertEquals(9, order.getInt("id"));
        assertEquals("draft", order.getString("state"));
        assertEquals(3, order.getInt("waiter_id"));
        // Even though OrderInfo was given further values, the update body sends neither a table
        // nor a diner count.
        assertFalse(order.has("table_id"));
        assertFalse(order.has("dinners"));
        JSONArray lines = order.getJSONArray("order_lines_attributes");
        assertEquals(71, lines.getJSONObject(0).getInt("id"));
        assertLine(lines.getJSONObject(0), "Dish", 1001, 2);
        assertFalse(lines.getJSONObject(1).has("id"));
        assertEquals(72, lines.getJSONObject(2).getInt("id"));
        JSONArray sections = lines.getJSONObject(2).getJSONArray("selected_menu_sections_attributes");
        assertEquals(81, sections.getJSONObject(0).getInt("id"));
        assertEquals(3000, sections.getJSONObject(0).getInt("menu_section_id"));
        assertFalse(sections.getJSONObject(1).has("id"));
        assertEquals(3001, sections.getJSONObject(1).getInt("menu_section_id"));
    }

    @Test
    public void aMergeSendsTheOrderIdsAsAnArray() throws Exception {
        // The ids keep the order they were given in, 12 before 9, with no sorting.
        assertEquals("{\"order_ids\":[12,9]}", OrderJSON.getJSONToMergeOrdersWith(Arrays.asList(12, 9)).toString());
    }

    /**
     * Checks the keys that every line and every pick share. A quantity of zero or less skips the
     * quantity check, which the menu picks rely on.
     */
    private static void assertLine(JSONObject line, String type, int elementId, int quantity) throws Exception {
        assertEquals(type, line.getString("element_type"));
        assertEquals(elementId, line.getInt("element_id"));
        if (quantity > 0) {
            assertEquals(quantity, line.getInt("quantity"));
        }
    }
}
