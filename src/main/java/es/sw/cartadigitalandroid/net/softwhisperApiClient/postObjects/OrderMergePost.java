/*
 * Request body for mergeOrders, sent as {"order_ids": [...]} with the list given to the
 * constructor.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMergePost {

    @SerializedName("order_ids")
    List<Integer> orderIds;

    public OrderMergePost(List<Integer> orderIds) {
        this.orderIds = orderIds;
    }
}
