package es.sw.cartadigitalandroid.view.activities;

import android.support.v4.view.ViewPager;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DigitalCarteActivityTest extends AppTestBase {

    private void openCarte(String section) throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap(section);
    }

    /** The texts the screen shows (tickets that other runs send to the printer port left aside). */
    private String texts() {
        return device.screen().split("\n")[1];
    }

    // J14
    @Test
    public void sectionsSubSectionsPagesAndTheTwoViews() throws Exception {
        openCarte("Carta");
        assertTrue(texts(), texts().contains("texts: Entrantes |"));
        assertTrue(texts(), texts().contains("Croquetas caseras"));

        device.pick("adc_sections_elv", "Postres");
        device.settle();
        assertTrue(texts(), texts().contains("texts: Postres |"));
        assertTrue(texts(), texts().contains("Tarta de queso"));

        // A swipe back to the first page selects its sub-section.
        ((ViewPager) device.current().findViewById(R.id.adc_carte_pager)).setCurrentItem(0, false);
        device.settle();
        assertTrue(texts(), texts().contains("texts: Entrantes |"));

        device.pick("adc_sections_elv", "Bebidas");
        device.pick("adc_sections_elv", "Blancos");
        device.settle();
        assertTrue(texts(), texts().contains("texts: Blancos |"));
        assertTrue(texts(), texts().contains("Albariño | D.O. Rías Baixas 12.5 % Vol. | Desde | 3.80 €"));

        tap("ctbv_type_view_ll");
        assertTrue(texts(), texts().contains("Albariño | D.O. Rías Baixas 12.5 % Vol. | Copa: 3.80 € / Botella: 20.00 €"));
    }

    // J15
    @Test
    public void theAllergenFilterHidesDishesUntilItIsCleared() throws Exception {
        openCarte("Carta");
        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        tap("adc_filter_allerger_btn");
        String screen = texts();
        assertTrue(screen, screen.contains("Alérgenos | 1 |"));
        assertFalse(screen, screen.contains("Croquetas caseras"));
        assertTrue(screen, screen.contains("texts: Entrantes |") && screen.contains("Ensalada mixta"));

        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        tap("adc_filter_allerger_btn");
        assertTrue(texts(), texts().contains("Alérgenos | 0 |"));
        assertTrue(texts(), texts().contains("Croquetas caseras"));
    }

    // A carte screen opened after a filtered one starts with no allergen selected: every dish shows.
    @Test
    public void aNewCarteScreenShowsEveryDish() throws Exception {
        openCarte("Carta");
        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        tap("adc_filter_allerger_btn");
        device.back();
        device.settle();
        tap("Carta");
        assertTrue(texts(), texts().contains("Alérgenos | 0 |") && texts().contains("Croquetas caseras"));
    }

    // J20
    @Test
    public void theLanguageIsChangedFromTheCarte() throws Exception {
        openCarte("Carta");
        tap("ctbv_language_ll");
        assertTrue(device.screen(), device.screen().contains("dialog texts: Pulsa una bandera para cambiar de idioma"));
        assertEquals(LandingActivity.class, tap("md_buttonDefaultPositive").getClass());

        // English; the expired subscription stops it there, so the carte is opened as am start does.
        tap("ilv_language_buttons_ll#2");
        open("CarteSelectionActivity");
        assertTrue(texts(), texts().contains("Welcome | Choose a section | Menu | Tapas | Set menus"));
        tap("Menu");
        assertTrue(texts(), texts().contains("texts: Starters |"));
        assertTrue(texts(), texts().contains("Home-made croquettes"));
    }
}
