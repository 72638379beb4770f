/*
 * Restaurant table model whose server id and name are stored by ORMLite, while the notice flag,
 * state and paid flag come only from JSON. The public string constants are declared for use by
 * other code; this class never reads them.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DatabaseTable
public class Table {
    public static final String TABLE_EMPTY = "empty_table";
    public static final String TABLE_WITH_DINNERS = "table_with_customers";
    public static final String TABLE_WITH_ORDER = "table_with_order_10min";
    public static final String TABLE_WITH_ORDER_10 = "table_with_order_10-20min";
    public static final String TABLE_WITH_ORDER_20 = "table_with_order_20min";
    public static final String TABLE_DELIVERED = "orders_served";
    public static final String TABLE_PAID = "orders_paid";
    public static final String TABLE_WITHOUT_FILTERS = "without_filters";

    @SerializedName("id")
    @DatabaseField
    private int serverId;
    @SerializedName("name")
    @DatabaseField
    private String name;

    /**
     * These three fields have no DatabaseField, so a table loaded from the database has them false
     * or null until it is parsed again from JSON.
     */
    @SerializedName("notice")
    private boolean isNoticed;
    /**
     * Gson assigns whatever string arrives here; the annotation performs no runtime check.
     */
    @TableState
    @SerializedName("tablet_state")
    private String state;
    @SerializedName("is_paid")
    private boolean isTablePaid;

    public Table() {
    }

    public Table(int tableId, String tableName) {
        serverId = tableId;
        name = tableName;
    }

    public int getServerId() {
        return serverId;
    }

    public String getName() {
        // A missing name becomes an empty string so callers can display it without a null check.
        return name == null ? "" : name;
    }

    public boolean isNoticed() {
        return isNoticed;
    }

    @TableState public String getState() {
        return state;
    }

    public boolean isTablePaid() {
        return isTablePaid;
    }

    /**
     * SOURCE retention drops this marker at compile time, so it only labels state values in the
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TableState {}
}
