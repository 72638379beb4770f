/*
 * Declares the server's HTTP endpoints for Retrofit, which builds the working client from this
 * interface in RetrofitServiceGenerator.createService and resolves each relative path against its
 * base URL. Path and query arguments fill the URL, and @Body objects, mostly the postObjects
 * classes, are written as JSON by the Gson converter. Endpoints returning ResponseBody hand back
 * the raw body for the caller to parse, while those returning SimpleResponse are parsed into a
 * success flag and an error list. Each method only builds a Call: nothing is sent until the caller
 * executes or enqueues it.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient;

import es.sw.cartadigitalandroid.domain.text.StringUtils;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.DeviceInfoPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.DeviceRegistrationPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.LoginInfoPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderDinnersPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderMergePost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderTablePost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderWaiterPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.SurveyPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.TableStatePost;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SoftwhisperApiClient {

    @GET("services/{restaurant_id}/get_all_photos_v2")
    Call<ResponseBody> getAllPhotos(@Path("restaurant_id") int restaurantId);

    /**
     * The no-cache header asks any cache on the way to revalidate with the server rather than
     * answer from a stored copy.
     */
    @GET("services/{restaurant_id}/get_all_info_v3")
    @Headers("Cache-Control: no-cache")
    Call<ResponseBody> getAllRestaurantInfo(@Path("restaurant_id") int restaurantId);

    @GET("services/get_orders_state")
    Call<ResponseBody> getHistoricOrders(@Query("id") int tableId);

    /**
     * Retrofit leaves out a query parameter whose argument is null, so passing null for tableId,
     * state or isPaid drops that filter. restaurant_id and closed are primitives and are always
     * sent, for example closed=false.
     */
    @GET("services/get_orders")
    Call<ResponseBody> getOrders(@Query("restaurant_id") int restaurantId,
                                 @Query("table_id") Integer tableId,
                                 @Query("state") String state,
                                 @Query("closed") boolean closed,
                                 @Query("is_paid") Boolean isPaid);

    @GET("services/{restaurant_id}/get_carousel")
    Call<ResponseBody> getCarousel(@Path("restaurant_id") int restaurantId);

    /**
     * The state change goes out as a GET, with the new state in the "state" query parameter.
     */
    @GET("services/{order_id}/change_state_order")
    Call<ResponseBody> changeOrderState(@Path("order_id") int orderId, @Query("state") String newState);

    /**
     * createOrder and updateOrder take a prebuilt RequestBody, so the caller sets their JSON and
     * media type, not the Gson converter.
     */
    @POST("services/create_order")
    Call<ResponseBody> createOrder(@Body RequestBody orderBody);

    @POST("services/{order_id}/update_order")
    Call<ResponseBody> updateOrder(@Path("order_id") int orderId,
                                   @Body RequestBody orderBody);

    @POST("services/{restaurant_id}/close_table/{table_id}")
    Call<ResponseBody> closeTable(@Path("restaurant_id") int restaurantId,
                                  @Path("table_id") int tableId);

    @POST("services/split_order/{order_id}")
    Call<ResponseBody> splitOrders(@Path("order_id") int orderId, @Body RequestBody body);

    @POST("services/merge_orders")
    Call<ResponseBody> mergeOrders(@Body OrderMergePost mergePost);

    @POST("services/{order_id}/pay_order")
    Call<ResponseBody> setOrderToPaid(@Path("order_id") int orderId);

    @POST("services/login")
    Call<ResponseBody> loginUser(@Body LoginInfoPost loginInfo);

    @POST("services/change_table_state")
    Call<SimpleResponse> changeTableState(@Body TableStatePost tableState);

    @POST("services/change_order_table")
    Call<SimpleResponse> changeOrderTable(@Body OrderTablePost tablePost);

    @POST("services/change_order_waiter")
    Call<SimpleResponse> changeOrderWaiter(@Body OrderWaiterPost waiterPost);

    @POST("services/change_order_dinners")
    Call<SimpleResponse> changeOrderDinners(@Body OrderDinnersPost dinnersPost);

    /**
     * Each check endpoint has an uncheck twin taking the same id. Order lines and selected menu
     * sections use different paths, so their ids must not be swapped.
     */
    @POST("services/check_order_line/{order_line_id}")
    Call<SimpleResponse> checkOrderItem(@Path("order_line_id") int orderItemId);

    @POST("services/uncheck_order_line/{order_line_id}")
    Call<SimpleResponse> uncheckOrderItem(@Path("order_line_id") int orderItemId);

    @POST("services/check_selected_menu_section/{selected_menu_section_id}")
    Call<SimpleResponse> checkOrderMenuItem(@Path("selected_menu_section_id") int orderMenuItemId);

    @POST("services/uncheck_selected_menu_section/{selected_menu_section_id}")
    Call<SimpleResponse> uncheckOrderMenuItem(@Path("selected_menu_section_id") int orderMenuItemId);

    @POST("services/{table_id}/disable_notice")
    Call<SimpleResponse> cancelNoticeWaiter(@Path("table_id") int tableId);

    @POST("services/{table_id}/activate_notice")
    Call<SimpleResponse> noticeWaiter(@Path("table_id") int tableId);

    @POST("csq_questionaries/get_answers")
    Call<SimpleResponse> sendQuestionary(@Body SurveyPost survey);


    @POST("device")
    Call<SimpleResponse> registerDevice(@Body DeviceRegistrationPost registrationInfo);

    /**
     * The device UUID goes into the URL path, so Retrofit percent-encodes it.
     */
    @DELETE("device/{device_uuid}")
    Call<SimpleResponse> unRegisterDevice(@Path("device_uuid") String uuid);

    @POST("device/list_restaurants")
    Call<SimpleResponse> getFavouriteRestaurants(@Body DeviceInfoPost deviceInfo);


    /**
     * Gson fills these fields by their names from the JSON keys "success" and "errors". A missing
     * success reads as false.
     */
    class SimpleResponse {

        boolean success;
        List<String> errors;

        public boolean isSuccess() {
            return success;
        }

        /**
         * Joins the error list through StringUtils.listToString. It gives the text "no errors"
         * when the response had no errors key.
         */
        public String getErrors() {
            return errors != null ? StringUtils.listToString(errors) : "no errors";
        }
    }
}
