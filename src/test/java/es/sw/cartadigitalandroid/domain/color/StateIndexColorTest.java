/*
 * Runs under Robolectric and checks how StateIndexColor turns order and table state strings into
 * colour ints read from the app's resources. One test requires the six known order states to give
 * six different colours, an unlisted state to fall back to the no-state colour, and a table state
 * to share the colour of the matching order state. The other requires each entry of the
 * order-state filter list to show the colour a table in that filter's state gets.
 */
package es.sw.cartadigitalandroid.domain.color;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.order.FilterOrderState;
import es.sw.cartadigitalandroid.shared.OrderFilters;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StateIndexColorTest {

    /**
     * The application context that Robolectric provides, used both for the resource lookup and for
     * the colours expected.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyOrderStateHasAColourOfItsOwn() {
        Set<Integer> colours = new HashSet<>();
        for (String state : new String[]{"no_state", "draft_10min", "draft_10-20min", "draft_20min", "order_served", "canceled"}) {
            colours.add(StateIndexColor.colorForOrder(context, state));
        }
        // Six distinct ints means no two of the six states share a colour.
        assertEquals(6, colours.size());
        // "draft" is not one of the six states listed above and gets the colour of the
        // order_no_state resource.
        assertEquals(ContextCompat.getColor(context, R.color.order_no_state), StateIndexColor.colorForOrder(context, "draft"));
        // A table whose oldest order waits 10 to 20 minutes looks like such an order.
        assertEquals(StateIndexColor.colorForOrder(context, "draft_10-20min"),
                StateIndexColor.colorForTable(context, "table_with_order_10-20min"));
    }

    @Test
    public void tablesHaveTheColoursOfTheirStatesFilter() {
        for (FilterOrderState filter : OrderFilters.getFilterOrderStatelist(context)) {
            // A paid filter is matched against the table state "orders_paid" rather than against
            // its own parameter state.
            String state = filter.isPaid() ? "orders_paid" : filter.getParamState();
            // The no-filter entry's colour is that of a table in a state the app does not know.
            assertEquals(filter.getName(), filter.getColor(),
                    StateIndexColor.colorForTable(context, state == null ? "unknown" : state));
        }
    }
}
