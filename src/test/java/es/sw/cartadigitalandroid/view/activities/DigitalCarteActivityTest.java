/*
 * Drives the digital carte screen through the shared device helper and asserts on the flattened
 * text dump of the screen. Each test logs in and syncs, opens the carte selection and taps a
 * section. Sub-sections are switched through the expandable list "adc_sections_elv" or the pager,
 * and the allergen filter through its dialog. The drinks view is toggled between cards and rows by
 * "ctbv_type_view_ll". The last test reaches into the live RecyclerView adapters and rebinds a
 * holder with a drink parsed from JSON, so it relies on the white wines already being on screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.DrinkGridRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.DrinkListRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkGridViewHolder;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkListViewHolder;
import es.sw.cartadigitalandroid.model.Drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DigitalCarteActivityTest extends AppTestBase {

    /**
     * Login and sync must come first, since the selection screen lists the sections of the synced
     * carte; the section is then tapped by its visible text.
     */
    private void openCarte(String section) throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap(section);
    }

    /** The texts the screen shows (tickets that other runs send to the printer port left aside). */
    private String texts() {
        // Keeps only the second line of the dump, so every assertion that uses it searches that
        // line alone; a dump with fewer than two lines would throw ArrayIndexOutOfBoundsException.
        return device.screen().split("\n")[1];
    }

    // J14
    @Test
    public void sectionsSubSectionsPagesAndTheTwoViews() throws Exception {
        openCarte("Carta");
        // The fragments depend on the dump's layout: "texts: " followed by the shown strings
        // joined by " | ", so "texts: Entrantes |" means the sub-section title is the first text
        // shown.
        assertTrue(texts(), texts().contains("texts: Entrantes |"));
        assertTrue(texts(), texts().contains("Croquetas caseras"));

        // settle lets the page change and title update that the pick sets off run before the
        // screen is read.
        device.pick("adc_sections_elv", "Postres");
        device.settle();
        assertTrue(texts(), texts().contains("texts: Postres |"));
        assertTrue(texts(), texts().contains("Tarta de queso"));

        // A swipe back to the first page selects its sub-section.
        ((ViewPager) device.current().findViewById(R.id.adc_carte_pager)).setCurrentItem(0, false);
        device.settle();
        assertTrue(texts(), texts().contains("texts: Entrantes |"));

        // Picking "Bebidas" opens that group, so "Blancos" can then be picked as one of its
        // children.
        device.pick("adc_sections_elv", "Bebidas");
        device.pick("adc_sections_elv", "Blancos");
        device.settle();
        assertTrue(texts(), texts().contains("texts: Blancos |"));
        // In the card view a drink shows "Desde" with a single price, here 3.80.
        assertTrue(texts(), texts().contains("Albariño | D.O. Rías Baixas 12.5 % Vol. | Desde | 3.80 €"));

        tap("ctbv_type_view_ll");
        // In the row view the same drink lists each size with its own price: the glass at 3.80 and
        // the bottle at 20.00.
        assertTrue(texts(), texts().contains("Albariño | D.O. Rías Baixas 12.5 % Vol. | Copa: 3.80 € / Botella: 20.00 €"));
    }

    // J15
    @Test
    public void theAllergenFilterHidesDishesUntilItIsCleared() throws Exception {
        openCarte("Carta");
        // Opens the filter, toggles Gluten, and applies the filter with "adc_filter_allerger_btn".
        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        tap("adc_filter_allerger_btn");
        String screen = texts();
        // The counter after "Alérgenos" is the number of allergens selected. With Gluten on, the
        // croquettes go but the sub-section and its other dishes stay.
        assertTrue(screen, screen.contains("Alérgenos | 1 |"));
        assertFalse(screen, screen.contains("Croquetas caseras"));
        assertTrue(screen, screen.contains("texts: Entrantes |") && screen.contains("Ensalada mixta"));

        // A second tap on Gluten turns it off again, and applying with none selected brings back
        // every dish with the counter at 0.
        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        tap("adc_filter_allerger_btn");
        assertTrue(texts(), texts().contains("Alérgenos | 0 |"));
        assertTrue(texts(), texts().contains("Croquetas caseras"));
    }

    // The filter keeps the drinks sub-section that was picked, however often it is applied.
    @Test
    public void theAllergenFilterKeepsThePickedDrinksSubSection() throws Exception {
        openWhiteWines();
        // Applying twice checks that applying again does not reset the carte to the first drinks
        // sub-section; the loop index leads the message so a failure tells which pass broke.
        for (int i = 1; i <= 2; i++) {
            tap("adc_open_filter_allergen_btn");
            tap("Gluten");
            tap("adc_filter_allerger_btn");
            assertTrue(i + ": " + texts(), texts().contains("Albariño"));
        }
        assertEquals("Blancos", ((DigitalCarteActivity) device.current()).getNameOfSectionSelected());
    }

    // Leaving the carte within the second after pay bill is tapped shows no dialog.
    @Test
    public void payBillThenLeavingShowsNoDialog() throws Exception {
        openCarte("Carta");
        device.tap("ctbv_pay_bill_ll");
        // Back comes right after the tap and settle runs the work it left pending. The dialog
        // check passes when no dialog was ever made, or when the latest one is not showing.
        device.back();
        device.settle();
        assertFalse(device.current() instanceof DigitalCarteActivity);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    // In the filter a picked allergen shows its enabled icon and the others their disabled one.
    @Test
    public void thePickedAllergenShowsItsEnabledIcon() throws Exception {
        openCarte("Carta");
        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        // Rows 0 and 1 of the allergen list are expected to be gluten and eggs, in that order.
        ViewGroup list = (ViewGroup) device.current().findViewById(R.id.adc_allergen_rv);
        assertEquals(R.drawable.allergen_gluten_a, iconOf(list, 0));
        assertEquals(R.drawable.allergen_eggs_d, iconOf(list, 1));
    }

    private static int iconOf(ViewGroup list, int row) {
        ImageView icon = (ImageView) list.getChildAt(row).findViewById(R.id.rfa_icon_iv);
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from, so
        // the test compares resource ids rather than images.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    // A carte screen opened after a filtered one starts with no allergen selected: every dish shows.
    @Test
    public void aNewCarteScreenShowsEveryDish() throws Exception {
        openCarte("Carta");
        tap("adc_open_filter_allergen_btn");
        tap("Gluten");
        tap("adc_filter_allerger_btn");
        // Back leaves the carte for the selection screen, and tapping "Carta" builds a new carte
        // screen. Its counter at 0 with the croquettes back shows the earlier pick was not kept.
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
        // Confirming the language dialog leaves the carte for the landing screen and its language
        // buttons.
        assertEquals(LandingActivity.class, tap("md_buttonDefaultPositive").getClass());

        // English; the expired subscription stops it there, so the carte is opened as am start does.
        tap("ilv_language_buttons_ll#2");
        // The selection screen and then the carte now show their English texts.
        open("CarteSelectionActivity");
        assertTrue(texts(), texts().contains("Welcome | Choose a section | Menu | Tapas | Set menus"));
        tap("Menu");
        assertTrue(texts(), texts().contains("texts: Starters |"));
        assertTrue(texts(), texts().contains("Home-made croquettes"));
    }

    // A drink's card or row reused for a drink with no description (a card) or no price (a row),
    // then for a drink with both, shows only what that drink has.
    @Test
    public void reusedDrinkCardsShowTheirOwnDescriptionAndPrice() throws Exception {
        openWhiteWines();
        // Gson builds a drink with only a name, flags and alcohol: no description and no prices.
        Drink orujo = new Gson().fromJson("{\"name\":\"Orujo\",\"enable\":true,\"prominent\":false,\"alcohol\":\"40\"}", Drink.class);
        DrinkGridViewHolder card = holderShowing("Albariño");
        DrinkGridRecyclerAdapter grid = (DrinkGridRecyclerAdapter) ((RecyclerView) card.itemView.getParent()).getAdapter();
        // White wines hold two drinks before this one is added, so the new drink sits at position
        // 2. Binding the holder that showed Albariño to that position reuses it.
        grid.getDrinkList().add(orujo);
        grid.onBindViewHolder(card, 2);
        // With no description the card's text is built from the alcohol alone, " 40 % Vol.",
        // leading space included.
        assertEquals(" 40 % Vol.", ((TextView) card.itemView.findViewById(R.id.cvp_description_tv)).getText().toString());

        tap("ctbv_type_view_ll");
        DrinkListViewHolder row = holderShowing("Albariño");
        DrinkListRecyclerAdapter list = (DrinkListRecyclerAdapter) ((RecyclerView) row.itemView.getParent()).getAdapter();
        list.getDrinkList().add(orujo);
        list.onBindViewHolder(row, 2);
        // Binding the row to the drink with no price and then back to position 0 (Albariño) checks
        // that the price row is made visible again.
        list.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.clvp_price_tv).getVisibility());
    }

    /** The carte's drinks, on the sub-section of white wines. */
    private void openWhiteWines() throws Exception {
        openCarte("Carta");
        device.pick("adc_sections_elv", "Bebidas");
        device.pick("adc_sections_elv", "Blancos");
        device.settle();
    }

    /** The holder of the list row or card that shows this text. */
    @SuppressWarnings("unchecked")
    private <T extends RecyclerView.ViewHolder> T holderShowing(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window of the current activity for views whose text matches, and
        // takes the first match.
        device.current().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs from the matching text view to the row or card that is a direct child of a
        // RecyclerView; the loop assumes such an ancestor exists.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // The cast is unchecked: the caller's declared holder type decides it, and a mismatch
        // throws ClassCastException only at the call site.
        return (T) ((RecyclerView) view.getParent()).getChildViewHolder(view);
    }
}
