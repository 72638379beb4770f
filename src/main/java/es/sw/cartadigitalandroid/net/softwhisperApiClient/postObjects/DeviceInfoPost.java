/*
 * Request body for getFavouriteRestaurants. Gson writes it as {"device": {"token": ...,
 * "restaurant_id": ...}}, the inner object coming from the Device constructor.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoPost {

    @SerializedName("device")
    Device device;

    public DeviceInfoPost(Device device) {
        this.device = device;
    }


    public static class Device {
        @SerializedName("token")
        String deviceToken;
        @SerializedName("restaurant_id")
        int restaurantId;


        public Device(String deviceToken, int restaurantId) {
            this.deviceToken = deviceToken;
            this.restaurantId = restaurantId;
        }
    }
}
