/*
 * Holds a waiter's server id and name, read from JSON where the id arrives under the key "id", and
 * stored by ORMLite.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Waiter {
    @SerializedName("id")
    @DatabaseField
    private int serverId;

    @SerializedName("name")
    @DatabaseField
    private String name;

    public Waiter() {
    }

    public Waiter(int serverId, String name) {
        this.serverId = serverId;
        this.name = name;
    }

    public int getServerId() {
        return serverId;
    }

    /**
     * Returns an empty string instead of null, so callers can show or compare the name directly.
     */
    public String getName() {
        return name == null ? "": name;
    }
}
