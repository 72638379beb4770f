/*
 * Works on a logged-in, synced app from AppTestBase and checks two things MemoryProvider handles.
 * The first is the allergen filter, which getCartes applies to the stored cartes until it is
 * cleared. The second is the restaurant and schedule rows a sync writes to the database. The names
 * helper turns a dish list into a string that can be compared.
 */
package es.sw.cartadigitalandroid.shared;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.db.DatabaseHelper;
import es.sw.cartadigitalandroid.domain.allergens.AllergenItem;
import es.sw.cartadigitalandroid.domain.allergens.AllergensItemsBuilder;
import es.sw.cartadigitalandroid.model.Cartes;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.MenuSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemoryProviderTest extends AppTestBase {

    @Test
    public void selectedAllergensLeaveFoodAndMenusUntilTheFilterIsCleared() {
        loginAndSync();
        MemoryProvider memory = MemoryProvider.getInstance();
        AllergenItem gluten = new AllergensItemsBuilder(memory.getAppTranslation()).getGlutenItem();
        gluten.changeSelected();

        memory.setAllergenItemListSelected(Collections.singletonList(gluten));
        // With gluten selected, the first food section keeps two of its three dishes, the third
        // keeps one, and the day menu's second subsection keeps one of two. The drinks subsection
        // of that menu is left whole.
        Cartes filtered = memory.getCartes();
        // Every section stays, in order; only the dishes with gluten leave.
        assertEquals(3, filtered.getFoodSectionList(10).size());
        assertEquals("[Ensalada mixta, Gazpacho andaluz]", names(filtered.getFoodSection(10, 0).getDishList()));
        assertEquals("[Flan casero]", names(filtered.getFoodSection(10, 2).getDishList()));
        MenuSection dayMenu = filtered.getMenuSection(30, 0);
        assertEquals("[Flan casero]", names(dayMenu.getMenuSubSectionWith(2).getDishList()));
        assertEquals(3, dayMenu.getMenuSubSectionWith(3).getDrinkList().size());
        // A filtered menu keeps what it is.
        assertTrue(filtered.getMenuSection(30, 1).isFlexible());
        assertTrue(filtered.getMenuSection(30, 2).isDegustation());
        assertEquals(2, filtered.getDrinkCarteSectionList().size());

        // Once deleteAllergenItemList runs, getCartes again returns every dish in its stored
        // order, Croquetas caseras included.
        memory.deleteAllergenItemList();
        Cartes all = memory.getCartes();
        assertEquals("[Croquetas caseras, Ensalada mixta, Gazpacho andaluz]", names(all.getFoodSection(10, 0).getDishList()));
        assertEquals("[Tarta de queso, Flan casero]", names(all.getMenuSection(30, 0).getMenuSubSectionWith(2).getDishList()));
    }

    // Each sync stores one restaurant row, and its schedule row points at it.
    @Test
    public void aNewSyncLinksTheScheduleToTheStoredRestaurant() {
        loginAndSync();
        // The query cross-joins both tables, so any extra restaurant or schedule row would give
        // more than one result. The single row must also have the schedule's restaurant_id equal
        // to the restaurant's id.
        device.launch();
        Cursor rows = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT r.id, s.restaurant_id FROM restaurant r, restaurantschedule s", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(rows.getInt(0), rows.getInt(1));
        rows.close();
    }

    /**
     * Joins the dish names in list order into a string such as [Flan casero] for comparison.
     */
    private static String names(List<Dish> dishes) {
        List<String> names = new ArrayList<>();
        for (Dish dish : dishes) {
            names.add(dish.getName());
        }
        return names.toString();
    }
}
