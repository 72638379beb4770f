/*
 * Checks MappingBasketables' two round trips between flat basketable lists and grouped forms.
 * Items group into Lines by item and price, with a menu getting a LineMenu and other items a
 * LineCommon, and flattening returns the units line by line. A list can also be split into
 * one-unit entries and then joined back into one entry per item, with its quantity restored.
 */
package es.sw.cartadigitalandroid.domain.mapper;

import org.junit.Test;

import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.Line;
import es.sw.cartadigitalandroid.model.basket.LineCommon;
import es.sw.cartadigitalandroid.model.basket.LineMenu;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static es.sw.cartadigitalandroid.model.basket.BasketTest.dish;
import static es.sw.cartadigitalandroid.model.basket.BasketTest.menu;
import static es.sw.cartadigitalandroid.model.basket.BasketTest.pick;
import static es.sw.cartadigitalandroid.model.basket.BasketTest.price;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MappingBasketablesTest {

    @Test
    public void itemsGroupIntoLinesAndFlattenBackInLineOrder() {
        BasketItem croquetas = dish(1000, price(1, "Ración", "9.50"));
        BasketItem half = dish(1000, price(2, "Media", "5.50"));
        BasketItem moreCroquetas = dish(1000, price(1, "Ración", "9.50"));
        MenuBasketItem menu = menu(300, "14.50", pick(1001, 3000));

        List<Line> lines = MappingBasketables.getLineList(Arrays.<Basketable>asList(croquetas, half, menu, moreCroquetas));

        // Four items give three lines: the two Ración croquetas share one, the Media portion at
        // another price id gets its own, and the menu gets the third.
        assertEquals(3, lines.size());
        assertTrue(lines.get(0) instanceof LineCommon);
        assertEquals(Arrays.<Basketable>asList(croquetas, moreCroquetas), lines.get(0).getBasketableList());
        assertTrue(lines.get(2) instanceof LineMenu);
        // Flattening follows line order, not input order, so moreCroquetas now comes before half
        // and the menu comes last.
        assertEquals(Arrays.<Basketable>asList(croquetas, moreCroquetas, half, menu),
                MappingBasketables.getBasketableListFromLines(lines));
    }

    @Test
    public void unitsSplitOneAnEntryAndJoinBack() {
        BasketItem croquetas = new DishBasketItem(1000, 7, "Croquetas", null, 3, 1, price(1, "Ración", "9.50"), false);
        BasketItem salad = new DishBasketItem(1001, 8, "Ensalada", null, 1, 1, price(3, "Ración", "8.00"), false);

        // The list is wrapped in an ArrayList, giving the mapper a list that can be resized.
        List<Basketable> separated = MappingBasketables.getSeparatedBasketableList(
                new ArrayList<Basketable>(Arrays.<Basketable>asList(croquetas, salad)));

        // Quantities 3 and 1 split into four entries of one unit each.
        assertEquals(4, separated.size());
        for (Basketable unit : separated) {
            assertEquals(1, unit.getQuantity());
        }
        List<Basketable> joined = MappingBasketables.convertSeparatedBasketableListToJoinUnits(separated);
        assertEquals(2, joined.size());
        // Joining returns the very croquetas object first given, with quantity 3, followed by the
        // salad with quantity 1.
        assertSame(croquetas, joined.get(0));
        assertEquals(3, joined.get(0).getQuantity());
        assertEquals(1, joined.get(1).getQuantity());
    }
}
