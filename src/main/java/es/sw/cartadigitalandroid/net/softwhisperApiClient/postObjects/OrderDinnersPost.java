/*
 * Request body for changeOrderDinners, wrapping the restaurant, table and diner count in a
 * "dinners_info" object.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

public class OrderDinnersPost {

    @SerializedName("dinners_info")
    Info info;

    public OrderDinnersPost(Info info) {
        this.info = info;
    }

    public static class Info {
        @SerializedName("restaurant_id")
        int restaurantId;
        @SerializedName("table_id")
        int tableId;
        @SerializedName("number_dinners")
        int numberOrDinners;

        /**
         * All three are plain ints, so every key is always sent; a restaurant id of 0 goes out as
         * 0 rather than being left out.
         */
        public Info(int restaurantId, int tableId, int numberOrDinners) {
            this.restaurantId = restaurantId;
            this.tableId = tableId;
            this.numberOrDinners = numberOrDinners;
        }
    }
}
