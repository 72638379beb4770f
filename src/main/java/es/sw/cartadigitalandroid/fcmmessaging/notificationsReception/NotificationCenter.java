/*
 * Reads a push message's fields from either a data Map or a Bundle, using the same keys for both.
 * The title, message and code getters return empty strings when a field is missing. The
 * notification kind is decided by comparing the path field exactly against fixed strings.
 */
package es.sw.cartadigitalandroid.fcmmessaging.notificationsReception;

import android.os.Bundle;

import java.util.Map;

public class NotificationCenter {

    private String message;
    private String nameRestaurant;
    private String code;
    private String restaurantId;
    private String path;
    private String orderId;
    private String url;

    /**
     * Each value is cast to String, so a non-string value under one of these keys throws
     * ClassCastException. A missing key leaves its field null.
     */
    public NotificationCenter(Map data) {
        restaurantId = (String) data.get("restaurant_id");
        message = (String) data.get("message");
        nameRestaurant = (String) data.get("restaurant_name");
        path = (String) data.get("path");
        code = (String) data.get("code");
        orderId = (String) data.get("id");
        url = (String) data.get("url");
    }
    public NotificationCenter(Bundle data) {
        restaurantId = data.getString("restaurant_id");
        message = data.getString("message");
        nameRestaurant = data.getString("restaurant_name");
        path = data.getString("path");
        code = data.getString("code");
        orderId = data.getString("id");
        url = data.getString("url");
    }

    public String getRestaurantId() {
        return this.restaurantId;
    }

    /**
     * A message without a path is none of these.
     */
    public boolean isMenuNotification(){
        return "/menu/".equals(path);
    }

    public boolean isOrderNotification(){
        return "/order/".equals(path);
    }

    public boolean isOfferNotification(){
        return "/offer/".equals(path);
    }

    public String getTitle(){
        return nameRestaurant == null ? "" : nameRestaurant;
    }

    public String getMessage(){
        return message == null? "" : message;
    }

    public String getCode() {
        return code != null ? " N\u00ba " + code : "";
    }

    public String getUrl() {
        return url;
    }

    public boolean hasURL() {
        return this.getUrl() != null && !this.getUrl().isEmpty();
    }
}
