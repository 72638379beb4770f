/*
 * Checks the spinner's order filter list under Robolectric: each entry's state and paid parameters
 * in order, the last entry as the only paid one, and every name distinct.
 */
package es.sw.cartadigitalandroid.shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import es.sw.cartadigitalandroid.model.order.FilterOrderState;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderFiltersTest {

    @Test
    public void eachFilterAsksForItsTableStateOrForPaidTables() {
        List<FilterOrderState> filters = OrderFilters.getFilterOrderStatelist(RuntimeEnvironment.getApplication());
        // Entry 0 is the no-filter entry with neither parameter. Entries 1 to 6 ask for a table
        // state with paid false. Entry 7 asks only for paid tables, with no state.
        String[] states = {null, "empty_table", "table_with_customers", "table_with_order_10min",
                "table_with_order_10-20min", "table_with_order_20min", "orders_served", null};
        Boolean[] paid = {null, false, false, false, false, false, false, true};
        assertEquals(states.length, filters.size());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], filters.get(i).getParamState());
            assertEquals(paid[i], filters.get(i).getParamIsPaid());
            assertEquals(i == states.length - 1, filters.get(i).isPaid());
            names.add(filters.get(i).getName());
        }
        // The spinner tells them apart by name.
        assertEquals(states.length, names.size());
    }
}
