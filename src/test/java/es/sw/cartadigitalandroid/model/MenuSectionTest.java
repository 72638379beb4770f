/*
 * Checks MenuSection objects that Gson parses from JSON, and their Parcel round trip under
 * Robolectric. A flexible menu whose courses point back to it must come back with its flag, its
 * price and its dishes, and with each course linked to the new copy. A menu without translations
 * gives null for any language.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuSectionTest {

    private static MenuSection menu(String json) {
        return new Gson().fromJson(json, MenuSection.class);
    }

    /**
     * Writes the menu, rewinds the parcel and reads it back. The finally block recycles the parcel
     * even if writing or reading throws.
     */
    private static MenuSection parcelled(MenuSection menu) {
        Parcel parcel = Parcel.obtain();
        try {
            menu.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return MenuSection.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void aFlexibleMenuWithItsCoursesLinkedBackSurvivesAParcel() {
        MenuSection menu = menu("{\"name\":\"Menú flexible\",\"is_flexible\":true,\"price\":\"18.00\","
                + "\"menu_sections\":[{\"name\":\"Primeros\",\"dishes\":[{\"name\":\"Croquetas caseras\"}]}]}");
        // Each course is linked back to its menu before parcelling, which creates the cycle that
        // the round trip must rebuild.
        for (MenuSubSection course : menu.getMenuSubSectionList()) {
            course.setMenuSection(menu);
        }

        MenuSection copy = parcelled(menu);

        assertTrue(copy.isFlexible());
        assertEquals("18.00", copy.getPrice());
        MenuSubSection course = copy.getMenuSubSectionWith(0);
        assertEquals("Croquetas caseras", course.getDishList().get(0).getName());
        // The course's link must point at the rebuilt copy itself, not at the original menu.
        assertSame(copy, course.getMenuSection());
    }

    @Test
    public void aMenuWithoutTranslationsHasNoneForALanguage() {
        assertNull(menu("{\"name\":\"Menú del día\"}").getTranslationWithLang("en"));
    }
}
