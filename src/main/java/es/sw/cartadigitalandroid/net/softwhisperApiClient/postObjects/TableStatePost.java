/*
 * Request body for changeTableState. Unlike the other posts, its two keys, "table_id" and "state",
 * sit at the top level rather than inside a wrapper object.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

public class TableStatePost {

    @SerializedName("table_id")
    int tableId;
    @SerializedName("state")
    String state;

    public TableStatePost(int tableId, String state) {
        this.tableId = tableId;
        this.state = state;
    }

}
