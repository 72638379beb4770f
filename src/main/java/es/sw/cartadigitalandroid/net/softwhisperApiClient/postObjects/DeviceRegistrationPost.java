/*
 * Request body for registerDevice, serialized as a "device" object with restaurant, token, os,
 * version, device type and UUID keys.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationPost {

    @SerializedName("device")
    Device device;

    public DeviceRegistrationPost(Device device) {
        this.device = device;
    }


    public static class Device {
        @SerializedName("restaurant_id")
        int restaurantId;
        @SerializedName("token")
        String deviceToken;
        @SerializedName("os")
        String operatingSystem;
        @SerializedName("version")
        String version;
        @SerializedName("device_type")
        String deviceType;
        @SerializedName("device_uuid")
        String deviceUUID;

        /**
         * The arguments come in a different order from the field declarations, so check the call
         * sites when changing it. Every registration sends device_type "tablet" and version "1".
         */
        public Device(String operatingSystem, String deviceUUID, String deviceToken, int restaurantId) {
            this.operatingSystem = operatingSystem;
            this.deviceUUID = deviceUUID;
            this.deviceToken = deviceToken;
            this.restaurantId = restaurantId;
            deviceType = "tablet";
            version = "1";
        }
    }

}
