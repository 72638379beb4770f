/*
 * Builds a new list of eight order-state filters, each combining an id string with a label and a
 * color resolved from the given Context. The first entry passes null for both trailing constructor
 * arguments. The last passes null with true. Every entry in between repeats its own id as the
 * fourth argument and passes false. What those arguments mean is decided by FilterOrderState. The
 * returned list keeps the order in which the entries are added.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.order.FilterOrderState;

import java.util.ArrayList;
import java.util.List;

public class OrderFilters {

    /**
     * Resources are resolved again on every call and a new mutable ArrayList is returned, so
     * callers can reorder or trim it without affecting later calls. The Context must be able to
     * resolve every referenced string and color.
     */
    public static List<FilterOrderState> getFilterOrderStatelist(Context context){
        // The only entry whose last two arguments are both null.
        FilterOrderState filterWithoutFilters = new FilterOrderState("without_filters",
                context.getString(R.string.state_wihout_filtes),
                ContextCompat.getColor(context, R.color.state_without_filters),
                null,
                null
        );

        FilterOrderState filterEmptyTable = new FilterOrderState("empty_table",
                context.getString(R.string.state_empty_table),
                ContextCompat.getColor(context, R.color.state_empty_table),
                "empty_table",
                false
        );

        FilterOrderState filterTableWithCustomers = new FilterOrderState("table_with_customers",
                context.getString(R.string.state_without_order),
                ContextCompat.getColor(context, R.color.state_without_order),
                "table_with_customers",
                false
        );

        FilterOrderState filterTableWithOrder10min = new FilterOrderState("table_with_order_10min",
                context.getString(R.string.state_less_10_min),
                ContextCompat.getColor(context, R.color.state_less_10_min),
                "table_with_order_10min",
                false
        );

        FilterOrderState filterTableWithOrder10to20min = new FilterOrderState("table_with_order_10-20min",
                context.getString(R.string.state_less_20_min),
                ContextCompat.getColor(context, R.color.state_less_20_min),
                "table_with_order_10-20min",
                false
        );

        // This entry takes its label from state_less_30_min and its color from state_more_20_min,
        // so the label and the color come from resources with different suffixes.
        FilterOrderState filterTableWithOrder20min = new FilterOrderState("table_with_order_20min",
                context.getString(R.string.state_less_30_min),
                ContextCompat.getColor(context, R.color.state_more_20_min),
                "table_with_order_20min",
                false
        );

        FilterOrderState filterOrdersServed = new FilterOrderState("orders_served",
                context.getString(R.string.state_delivered),
                ContextCompat.getColor(context, R.color.state_delivered),
                "orders_served",
                false
        );

        // The last two arguments are the reverse pattern of the middle entries: null instead of
        // the id, and true instead of false.
        FilterOrderState filterOrdersPaid = new FilterOrderState("orders_paid",
                context.getString(R.string.state_paid),
                ContextCompat.getColor(context, R.color.state_paid),
                null,
                true
        );

        // Index positions follow the add order: index 0 is without_filters and index 7 is
        // orders_paid.
        List<FilterOrderState> filterOrderStateList = new ArrayList<>();
        filterOrderStateList.add(filterWithoutFilters);
        filterOrderStateList.add(filterEmptyTable);
        filterOrderStateList.add(filterTableWithCustomers);
        filterOrderStateList.add(filterTableWithOrder10min);
        filterOrderStateList.add(filterTableWithOrder10to20min);
        filterOrderStateList.add(filterTableWithOrder20min);
        filterOrderStateList.add(filterOrdersServed);
        filterOrderStateList.add(filterOrdersPaid);

        return filterOrderStateList;
    }
}
