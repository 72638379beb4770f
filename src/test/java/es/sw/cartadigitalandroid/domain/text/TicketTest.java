/*
 * Renders printer tickets with Ticket and checks their text. Items are filtered per printer,
 * dishes and menus to the kitchen and drinks to the bar; menus come first and dishes are grouped
 * under a header for each departure order. Each line holds the units, a size initial, the name
 * without accents and a right-aligned price within the chosen width. The default locale is
 * switched to US before each test and restored after it, so the locale-dependent formatting
 * matches the expected text.
 */
package es.sw.cartadigitalandroid.domain.text;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemTranslation;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static es.sw.cartadigitalandroid.model.basket.BasketTest.drink;
import static es.sw.cartadigitalandroid.model.basket.BasketTest.price;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The kitchen and bar tickets: which items each printer gets, in what order, and the line layout. */
public class TicketTest {

    /**
     * The default locale in force before each test, kept so that it can be put back afterwards and
     * other tests in the same JVM are left unaffected.
     */
    private Locale locale;

    @Before
    public void useAnEnglishLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreTheLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Every ticket here shares the same header texts, and only the width and the items vary. The
     * null argument prints as "N/D" after "Camarero:", as the kitchen ticket checks.
     */
    private static Ticket ticket(int width, List<Basketable> items) {
        return new Ticket(width, "Mesa 1-1", "Restaurante La Plaza", "1", null, "2", "Orden de salida",
                "TOTAL IVA incluido EUR", items);
    }

    @Test
    public void eachPrinterGetsItsItemsDishesByDepartureOrder() {
        BasketItem salmon = new DishBasketItem(1004, "Salmón", new ArrayList<BasketItemTranslation>(), 2, price(7, "Ración", "18.50"));
        BasketItem salad = new DishBasketItem(1001, "Ensalada mixta", new ArrayList<BasketItemTranslation>(), 1, price(3, "Ración", "8.00"));
        salad.setComment("sin cebolla");
        MenuBasketItem menu = new MenuBasketItem(300, "Menú del día", new ArrayList<BasketItemTranslation>(), 0, 14.5,
                Arrays.<BasketItem>asList(new DishBasketItem(1002, 3000, "Gazpacho andaluz", null, 1)));
        // The basket order is salmon, drink, menu, salad, and none of this order survives on the
        // kitchen ticket.
        Ticket ticket = ticket(Ticket.CHAR_34, Arrays.<Basketable>asList(
                salmon, drink(5000, price(17, "Copa", "3.50")), menu, salad));

        // On the kitchen ticket the menu and its pick come first, then the dishes under ORDEN DE
        // SALIDA 1 and 2 by the departure order given to each (salad 1, salmon 2). The salad's
        // comment prints under it after an asterisk.
        String kitchen = ticket.getDepartureOrderToPrint(Ticket.PRINT_DISHES);
        assertTrue(kitchen, kitchen.contains(
                " 1 Menu del dia              14.50\n"
                + "      - Gazpacho andaluz\n\n"
                + "ORDEN DE SALIDA 1\n"
                + " 1 R Ensalada mixta           8.00\n"
                + "      * sin cebolla\n"
                + "ORDEN DE SALIDA 2\n"
                + " 1 R Salmon                  18.50\n\n"));
        assertFalse(kitchen, kitchen.contains("Copa"));
        // 44.50 is 14.50 + 8.00 + 18.50, the kitchen items alone; the 3.50 drink is not counted.
        assertTrue(kitchen, kitchen.contains("TOTAL IVA incluido EUR       44.50\n"));
        assertTrue(kitchen, kitchen.contains("Mesa: 1\nCamarero: N/D\nNumero de comensales: 2\n"));

        String bar = ticket.getDepartureOrderToPrint(Ticket.PRINT_DRINKS);
        // The bar ticket lists only the drink, under the column header and between dashed rules as
        // wide as CHAR_34.
        assertTrue(bar, bar.contains("UND DESCRIPCION             PRECIO\n"
                + "----------------------------------\n"
                + " 1 C Drink 5000               3.50\n\n"
                + "----------------------------------\n"));
        assertTrue(ticket.hasItemsToPrint(Ticket.PRINT_DRINKS));
        // A basket holding only a dish has nothing to send to the bar printer.
        assertFalse(ticket(Ticket.CHAR_34, Arrays.<Basketable>asList(salad)).hasItemsToPrint(Ticket.PRINT_DRINKS));
    }

    @Test
    public void theWideLayoutKeepsLinesFortyEightLongAndCutsLongNames() {
        String text = ticket(Ticket.CHAR_48, Arrays.<Basketable>asList((Basketable) new DishBasketItem(1006,
                "Chuletón de buey madurado cuarenta días", null, 2, price(9, "Medio kilo", "45.00")))).getDefaultToPrint();
        for (String line : text.split("\n")) {
            assertTrue(line, line.length() <= Ticket.CHAR_48);
        }
        // In the wide layout "Medio kilo" shortens to "Med." and the name is cut off so that the
        // price column stays in place.
        assertTrue(text, text.contains("\n 1 Med. Chuleton de buey madurado cua      45.00\n"));
    }
}
