/*
 * Request body for changeOrderWaiter, nesting the restaurant, table and waiter ids under
 * "waiter_info".
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

public class OrderWaiterPost {

    @SerializedName("waiter_info")
    Info info;

    public OrderWaiterPost(Info info) {
        this.info = info;
    }

    public static class Info {
        @SerializedName("restaurant_id")
        int restaurantId;
        @SerializedName("table_id")
        int tableId;
        @SerializedName("waiter_id")
        int waiterId;

        /**
         * It names no orders, only the table, so the body carries just restaurant_id, table_id and
         * waiter_id as ints.
         */
        public Info(int restaurantId, int tableId, int waiterId) {
            this.restaurantId = restaurantId;
            this.tableId = tableId;
            this.waiterId = waiterId;
        }
    }
}
