/*
 * Checks that an AllergenItem's selected flag takes no part in its equality or hashing.
 */
package es.sw.cartadigitalandroid.domain.allergens;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AllergenItemTest {

    @Test
    public void equalItemsAreOneEntryOfAHashSet() {
        Set<AllergenItem> set = new HashSet<>();
        set.add(new AllergenItem(AllergenItem.GLU, "Gluten", 1, 2));
        AllergenItem toggled = new AllergenItem(AllergenItem.GLU, "Gluten", 1, 2);
        // Only the selected flag differs from the stored item, so the set must still find it and
        // adding it must not grow the set.
        toggled.changeSelected();
        assertTrue(set.contains(toggled));
        set.add(toggled);
        assertEquals(1, set.size());
    }
}
