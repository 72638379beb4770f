/*
 * Opens the croquettes from the synced carte and checks the dish detail screen: prices, texts,
 * ingredients, nutrition, allergens, and back to the carte. The second test clears one fat value
 * on the in-memory dish and reopens it, to check that each fat row is hidden on its own.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DishDetailActivityTest extends AppTestBase {

    // J16
    @Test
    public void aDishShowsItsPricesTextsAllergensAndNutrition() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap("Carta");
        assertEquals(DishDetailActivity.class, tap("Croquetas caseras").getClass());
        String screen = device.screen();
        // The sizes are joined by three spaces, which are part of the expected price text.
        assertTrue(screen, screen.contains("Croquetas caseras | Sugerencia del chef | Ración: 9.50 €   Media ración: 5.50 €"));
        assertTrue(screen, screen.contains("Croquetas de jamón ibérico | Ingredientes | Jamón, leche, harina, huevo"));
        assertTrue(screen, screen.contains("Calorías | 320 kcal | 16%") && screen.contains("apd_allergens_rv[3]"));
        assertEquals(DigitalCarteActivity.class, tap("apd_back_btn").getClass());
    }

    // Each fat row shows its own grams and daily percentage; a dish without one of them hides
    // only that row.
    @Test
    public void eachFatRowShowsItsOwnValues() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap("Carta");
        tap("Croquetas caseras");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Grasas insaturadas | 12 gr | 17%") && screen.contains("Grasas saturadas | 6 gr | 30%"));
        tap("apd_back_btn");

        // The dish is taken from MemoryProvider's in-memory cartes: the first food section, its
        // first sub-section, and its first dish, the croquettes shown above.
        Dish croquetas = MemoryProvider.getInstance().getCartes().getFoodCarteSectionList().get(0)
                .getFoodSectionList().get(0).getDishList().get(0);
        // The private field is set to null through reflection. No sync runs before the next tap,
        // so the reopened detail screen reads the changed object.
        ReflectionHelpers.setField(croquetas, "saturedFats", null);
        tap("Croquetas caseras");
        screen = device.screen();
        assertTrue(screen, screen.contains("Grasas insaturadas | 12 gr | 17%"));
        assertFalse(screen, screen.contains("Grasas saturadas"));
    }
}
