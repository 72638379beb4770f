/*
 * Checks that a drink carte parsed from JSON counts subsections across all its drink sections,
 * with a section that has none adding zero. It also checks that Cartes finds a subsection by the
 * carte's server id and a position.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class DrinkCarteSectionTest {

    @Test
    public void aSectionWithoutSubsectionsAddsNoneToTheCount() {
        DrinkCarteSection carte = new Gson().fromJson("{\"server_id\":7,\"drink_sections\":[{\"name\":\"Cafés\"},"
                + "{\"name\":\"Vinos\",\"drink_sub_sections\":[{\"name\":\"Tintos\"},{\"name\":\"Blancos\"}]}]}",
                DrinkCarteSection.class);
        assertEquals(2, carte.getSizeOfAllDrinkSubSections());
        Cartes cartes = new Cartes(null, null, Collections.singletonList(carte));
        // Position 1 in the carte with server id 7 is Blancos, the second subsection, because
        // Cafés adds none before Tintos.
        assertEquals("Blancos", cartes.getDrinkSubSection(7, 1).getName());
    }
}
