/*
 * Fills the basket from the carte and opens it through the top bar's order button. It then works
 * on the rows: plus and minus buttons, and the delete and comment fields of edit mode. The totals
 * follow from a 9.50 croquettes portion and 8.00 salads. Two tests check that a deleted row's
 * comment does not carry over to the line that moves into its row, for dishes and for set menus.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.OrderingTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: the basket's lines, their quantities, removal and comments. */
public class BasketActivityTest extends OrderingTestBase {

    @Test
    public void linesChangeQuantityTakeACommentAndGo() throws Exception {
        openCarte("Carta");
        tap("cvp_add_btn");
        device.pick("list", "Ración - 9.50 €");
        device.settle();
        tap("cvp_add_btn#2");
        tap("cvp_add_btn#2");
        tap("ctbv_order_ll");
        String screen = device.screen();
        // Two taps on the salad give a quantity of 2, and 9.50 + 2 × 8.00 = 25.50.
        assertTrue(screen, screen.contains("1  X | Ración - Croquetas caseras | 9.50 €"));
        assertTrue(screen, screen.contains("2  X | Ración - Ensalada mixta | 8.00 €"));
        assertTrue(screen, screen.contains("Total: 25.50 €"));

        // Plus on the first row and minus on the second give 2 × 9.50 + 8.00 = 27.00.
        tap("bir_plus_item_basket_btn");
        tap("bir_minus_item_basket_btn#2");
        screen = device.screen();
        assertTrue(screen, screen.contains("2  X | Ración - Croquetas caseras"));
        assertTrue(screen, screen.contains("1  X | Ración - Ensalada mixta"));
        assertTrue(screen, screen.contains("Total: 27.00 €"));

        // The comment goes on the first row and the second row is deleted. That leaves 2 × 9.50 =
        // 19.00, with the comment still on its own line.
        tap("ab_edit_btn");
        device.type("bir_comment_et", "sin huevo");
        tap("bir_delete_item_btn#2");
        screen = device.screen();
        assertFalse(screen, screen.contains("Ensalada mixta"));
        assertTrue(screen, screen.contains("bir_comment_et=[sin huevo]"));
        assertTrue(screen, screen.contains("Total: 19.00 €"));
    }

    // A commented line is deleted: the line that takes its row shows no comment of its own.
    @Test
    public void theLineThatTakesADeletedRowShowsNoComment() throws Exception {
        openCarte("Carta");
        tap("cvp_add_btn");
        device.pick("list", "Ración - 9.50 €");
        device.settle();
        tap("cvp_add_btn#2");
        tap("ctbv_order_ll");
        tap("ab_edit_btn");
        device.type("bir_comment_et", "sin huevo");
        tap("bir_delete_item_btn");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Ración - Ensalada mixta") && screen.contains("Total: 8.00 €"));
        assertFalse(screen, screen.contains("sin huevo"));
    }

    // The same for set menus: the menu that takes a deleted menu's row shows no comment of its own.
    @Test
    public void theMenuThatTakesADeletedRowShowsNoComment() throws Exception {
        openCarte("Menús");
        // The two set menus differ only in the drink, so after the first is deleted the second
        // moves into its row.
        for (String drink : new String[]{"Agua mineral", "Refresco de cola"}) {
            tap("fpwh_add_menu_btn");
            for (String pick : new String[]{"Ensalada mixta", "Merluza a la plancha", "Tarta de queso", drink}) {
                tap(pick);
            }
            tap("Añadir al pedido");
        }
        tap("ctbv_order_ll");
        tap("ab_edit_btn");
        device.type("bmir_comment_tv", "sin sal");
        tap("bmir_delete_item_btn");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Menú del día") && screen.contains("bmir_comment_tv"));
        assertFalse(screen, screen.contains("sin sal"));
    }
}
