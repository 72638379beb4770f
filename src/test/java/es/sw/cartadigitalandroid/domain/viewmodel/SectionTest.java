/*
 * Checks that a Section built with a null child list, whether a carte or a menu section, reports
 * zero subsections.
 */
package es.sw.cartadigitalandroid.domain.viewmodel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SectionTest {

    @Test
    public void aSectionWithNoChildListHasNone() {
        assertEquals(0, new Section(1, 0, Section.CARTE, "Carta", null).getSubSectionSize());
        assertEquals(0, new Section(3, 1, Section.MENU, "Menús", null).getSubSectionSize());
    }
}
