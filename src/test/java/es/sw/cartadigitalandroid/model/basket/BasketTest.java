/*
 * Checks Basket, which keeps added units grouped into Lines and works out counts and totals. It
 * also provides the item and price builders that the other tests import. Adding a unit joins the
 * line of an equal item at the same price or starts a new line, and a menu joins only a menu with
 * the same picks. Removing a unit drops a line once its last unit goes, and reordering puts menus,
 * then dishes, then drinks.
 */
package es.sw.cartadigitalandroid.model.basket;

import com.google.gson.Gson;

import org.junit.Test;

import es.sw.cartadigitalandroid.model.productprices.Price;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BasketTest {

    /**
     * Builds a Price through Gson from JSON with id, name and price keys. The name and amount are
     * inserted unescaped, so they must not contain quotes.
     */
    public static Price price(int serverId, String name, String amount) {
        return new Gson().fromJson("{\"id\":" + serverId + ",\"name\":\"" + name + "\",\"price\":\"" + amount + "\"}", Price.class);
    }

    /**
     * A dish named "Dish " followed by its id, with an empty translation list.
     */
    public static BasketItem dish(int id, Price price) {
        return new DishBasketItem(id, "Dish " + id, new ArrayList<BasketItemTranslation>(), 1, price);
    }

    public static BasketItem drink(int id, Price price) {
        return new DrinkBasketItem(id, "Drink " + id, new ArrayList<BasketItemTranslation>(), 0, price);
    }

    /**
     * The amount text is parsed to a double, and the picks become the menu's list in the order
     * given.
     */
    public static MenuBasketItem menu(int id, String amount, BasketItem... picks) {
        return new MenuBasketItem(id, "Menu " + id, new ArrayList<BasketItemTranslation>(), 0,
                Double.parseDouble(amount), Arrays.asList(picks));
    }

    /**
     * A pick inside a menu. Its second argument is the section id that OrderJSON sends as
     * menu_section_id.
     */
    public static BasketItem pick(int id, int menuSectionId) {
        return new DishBasketItem(id, menuSectionId, "Dish " + id, new ArrayList<BasketItemTranslation>(), 1);
    }

    @Test
    public void theSameItemAtTheSamePriceMergesIntoOneLine() {
        Basket basket = new Basket();
        basket.addOneUnitToBasket(dish(1000, price(1, "Ración", "9.50")));
        basket.addOneUnitToBasket(dish(1000, price(2, "Media", "5.50")));
        basket.addOneUnitToBasket(dish(1000, price(1, "Ración", "9.50")));
        basket.addOneUnitToBasket(menu(300, "14.50", pick(1001, 3000), pick(1004, 3001)));
        basket.addOneUnitToBasket(menu(300, "14.50", pick(1001, 3000), pick(1004, 3001)));
        basket.addOneUnitToBasket(menu(300, "14.50", pick(1002, 3000), pick(1004, 3001)));

        List<Line> lines = basket.getLineList();
        // Six adds give four lines: two Ración units, one Media unit at another price id, two
        // menus with the same picks, and one menu whose first pick differs.
        assertEquals(4, lines.size());
        assertEquals(2, lines.get(0).getQuantity());
        assertEquals(1, lines.get(1).getQuantity());
        assertTrue(lines.get(2) instanceof LineMenu);
        assertEquals(2, lines.get(2).getQuantity());
        assertEquals(1, lines.get(3).getQuantity());
        // The basket size counts units, not lines: 2 + 1 + 2 + 1 = 6.
        assertEquals(6, basket.getBasketSize());
        // 9.50 × 2 + 5.50 + 14.50 × 3 = 68.00, with every unit counted at its own price.
        assertEquals(9.5 * 2 + 5.5 + 14.5 * 3, basket.getTotalPrice(), 0.001);
        // The total text is the amount with two decimals in the default locale, a space, and then
        // the currency symbol passed in.
        assertEquals(String.format("%.2f", 68.0) + " €", basket.getTotalPriceWithCurrency("€"));
    }

    @Test
    public void pricesWithTheSameServerIdCountOnceInAHashSet() {
        // Two prices that share server id 1 but differ in name and amount are one entry, so prices
        // compare and hash by server id.
        assertEquals(1, new HashSet<>(Arrays.asList(price(1, "Ración", "9.50"), price(1, "Ración grande", "12.00"))).size());
    }

    @Test
    public void removingTheLastUnitTakesTheLineAway() {
        Basket basket = new Basket();
        BasketItem croquetas = dish(1000, price(1, "Ración", "9.50"));
        BasketItem water = drink(5006, price(27, "50 cl", "1.80"));
        basket.addOneUnitToBasket(croquetas);
        basket.addOneUnitToBasket(croquetas);
        basket.addOneUnitToBasket(water);

        // Removal finds the line through an equal item, not the same object, so a freshly built
        // dish takes one of the two croquetas units away.
        basket.removeOneUnitFromBasket(dish(1000, price(1, "Ración", "9.50")));
        assertEquals(2, basket.getLineList().size());
        assertEquals(1, basket.getLineList().get(0).getQuantity());
        basket.removeOneUnitFromBasket(croquetas);
        assertEquals(1, basket.getLineList().size());
        // With the croquetas line gone, the water line is the only one left and still holds the
        // object that was first added.
        assertSame(water, basket.getLineList().get(0).getFirstUnit());

        // A whole line is removed at once, whatever its quantity, and the empty basket then totals
        // 0.
        basket.deleteLineFromBasket(basket.getLineList().get(0));
        assertTrue(basket.isEmpty());
        assertFalse(basket.hasAnyItemAtBasket());
        assertEquals(0.0, basket.getTotalPrice(), 0.0);
    }

    @Test
    public void reorderPutsMenusThenDishesThenDrinks() {
        Basket basket = new Basket();
        BasketItem water = drink(5006, price(27, "50 cl", "1.80"));
        BasketItem croquetas = dish(1000, price(1, "Ración", "9.50"));
        MenuBasketItem menu = menu(300, "14.50", pick(1001, 3000));
        basket.addOneUnitToBasket(water);
        basket.addOneUnitToBasket(croquetas);
        basket.addOneUnitToBasket(menu);

        // The units were added as drink, dish, menu, so the reorder reverses them here by kind.
        basket.reorderBasket();

        List<Line> lines = basket.getLineList();
        assertEquals(3, lines.size());
        assertSame(menu, lines.get(0).getFirstUnit());
        assertSame(croquetas, lines.get(1).getFirstUnit());
        assertSame(water, lines.get(2).getFirstUnit());
    }
}
