/*
 * Turns order and table state keys into resolved color ints for the given context. Keys must match
 * exactly; an unknown key gets a fallback color, and a null key throws NullPointerException from
 * the string switch. The three time-band colors are shared by both methods, so editing them
 * changes orders and tables alike.
 */
package es.sw.cartadigitalandroid.domain.color;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import es.sw.cartadigitalandroid.R;

public class StateIndexColor {

    public static int colorForOrder(final Context context, final String index) {
        switch (index) {
            // An order with "no_state" takes the no-filter color, not the order_no_state fallback
            // used for unknown keys below.
            case "no_state":
                return ContextCompat.getColor(context, R.color.state_without_filters);
            case "draft_10min":
                return ContextCompat.getColor(context, R.color.state_less_10_min);
            case "draft_10-20min":
                return ContextCompat.getColor(context, R.color.state_less_20_min);
            case "draft_20min":
                return ContextCompat.getColor(context, R.color.state_more_20_min);
            case "order_served":
                return ContextCompat.getColor(context, R.color.state_delivered);
            case "canceled":
                return ContextCompat.getColor(context, R.color.order_canceled);
        }
        // Reached for any key not listed above.
        return ContextCompat.getColor(context, R.color.order_no_state);
    }

    public static int colorForTable(final Context context, final String index) {
        switch (index) {
            case "empty_table":
                return ContextCompat.getColor(context, R.color.state_empty_table);
            case "table_with_customers":
                return ContextCompat.getColor(context, R.color.state_without_order);
            case "table_with_order_10min":
                return ContextCompat.getColor(context, R.color.state_less_10_min);
            case "table_with_order_10-20min":
                return ContextCompat.getColor(context, R.color.state_less_20_min);
            case "table_with_order_20min":
                return ContextCompat.getColor(context, R.color.state_more_20_min);
            case "orders_served":
                return ContextCompat.getColor(context, R.color.state_delivered);
            case "orders_paid":
                return ContextCompat.getColor(context,R.color.state_paid);
        }
        // Unknown table keys fall back to the same color orders use for "no_state".
        return ContextCompat.getColor(context, R.color.state_without_filters);
    }
}
