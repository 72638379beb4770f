/*
 * Request body for changeOrderTable, sending the restaurant id, the table id and the order ids
 * inside a "table_info" object.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderTablePost {

    @SerializedName("table_info")
    Info info;

    public OrderTablePost(Info info) {
        this.info = info;
    }

    public static class Info {
        @SerializedName("restaurant_id")
        int restaurantId;
        @SerializedName("table_id")
        int tableId;
        @SerializedName("order_ids")
        List<Integer> orderIds;

        /**
         * The list is stored as passed, not copied, so changes made to it before the call is sent
         * show up in the JSON.
         */
        public Info(int restaurantId, int tableId, List<Integer> orderIds) {
            this.restaurantId = restaurantId;
            this.tableId = tableId;
            this.orderIds = orderIds;
        }
    }
}
