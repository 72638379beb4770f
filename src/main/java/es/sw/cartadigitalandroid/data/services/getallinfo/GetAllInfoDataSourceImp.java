/*
 * Fetches all of a restaurant's information from the server with Retrofit and hands the raw
 * response text to a listener. getAllInfo builds a fresh service, enqueues the call and returns at
 * once; the result arrives later in one of the two callbacks, and each callback ends by calling
 * exactly one listener method. A successful read yields the whole body as a string. Every other
 * outcome becomes onGetAllInfoFailure, with null for server errors or read errors and the
 * throwable's message for failures reported by Retrofit.
 */
package es.sw.cartadigitalandroid.data.services.getallinfo;

import android.content.Context;

import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GET ALL INFO DATA SOURCE IMPLEMENTATION
 */
public class GetAllInfoDataSourceImp implements GetAllInfoDataSource
{
    //##########################################################################
    //#                                                                        #
    //#                                VARIABLES                               #
    //#                                                                        #
    //##########################################################################
    // Class name
    private static final String TAG = GetAllInfoDataSourceImp.class.getSimpleName();

    // Weak context
    private WeakReference<Context> weakContext;

    // Listener
    private OnGetAllInfoListener listener;

    //##########################################################################
    //#                                                                        #
    //#                             CONSTRUCTOR                                #
    //#                                                                        #
    //##########################################################################
    public GetAllInfoDataSourceImp(Context context, OnGetAllInfoListener listener)
    {
        // Held weakly so that a pending request does not keep the context from being garbage
        // collected.
        this.weakContext = new WeakReference<>(context);
        // The callbacks call the listener without a null check, so it must be non-null.
        this.listener = listener;
    }

    //##########################################################################
    //#                                                                        #
    //#                               LOGIC                                    #
    //#                                                                        #
    //##########################################################################
    /**
     * GET ALL INFO
     * @param restaurantId
     */
    @Override
    public void getAllInfo(int restaurantId)
    {
        // Create service
        SoftwhisperApiClient client = RetrofitServiceGenerator
                .createService(SoftwhisperApiClient.class);

        // Create call
        Call<ResponseBody> call = client.getAllRestaurantInfo(restaurantId);

        // Do call
        call.enqueue(new Callback<ResponseBody>() {
            // Runs when the server answered; isSuccessful is true only for status codes 200 to
            // 299, so a 404 or a 500 goes to the failure branch with a null error.
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                if(response.isSuccessful())
                {
                    // string() reads the whole body into memory; if reading fails, the IOException
                    // is printed and reported as a failure with a null error.
                    try
                    {
                        // Get data
                        String data = response.body().string();

                        // Notify result
                        listener.onGetAllInfoSuccessful(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Notify error
                        listener.onGetAllInfoFailure(null);
                    }
                } else {
                    // Notify error
                    listener.onGetAllInfoFailure(null);
                }
            }

            // Runs when no response was received, such as on a network error; the message passed
            // on may itself be null if the throwable has none.
            @Override
            public void onFailure(Call<ResponseBody> call,
                                  Throwable t) {
                // Notify error
                listener.onGetAllInfoFailure(t.getLocalizedMessage());
            }
        });
    }

    //##########################################################################
    //#                                                                        #
    //#                               INTERFACES                               #
    //#                                                                        #
    //##########################################################################
    public interface OnGetAllInfoListener
    {
        // Get all info successful
        void onGetAllInfoSuccessful(String response);

        // Get all info failure
        void onGetAllInfoFailure(String error);
    }
}
