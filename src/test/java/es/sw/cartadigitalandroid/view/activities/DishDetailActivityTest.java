package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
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
        assertTrue(screen, screen.contains("Croquetas caseras | Sugerencia del chef | Ración: 9.50 €   Media ración: 5.50 €"));
        assertTrue(screen, screen.contains("Croquetas de jamón ibérico | Ingredientes | Jamón, leche, harina, huevo"));
        assertTrue(screen, screen.contains("Calorías | 320 kcal | 16%") && screen.contains("apd_allergens_rv[3]"));
        assertEquals(DigitalCarteActivity.class, tap("apd_back_btn").getClass());
    }
}
