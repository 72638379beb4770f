/*
 * Fetches the photos for an id over HTTP and reports the raw response text through a listener.
 * Each getAllPhotos call builds a fresh service from RetrofitServiceGenerator, queues the request
 * asynchronously and returns at once. The result later reaches the listener given to the
 * constructor. On success it arrives as the body string; otherwise it arrives as a failure call.
 */
package es.sw.cartadigitalandroid.data.services.getallphotos;

import android.content.Context;

import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllPhotosDataSourceImp implements GetAllPhotosDataSource {

    public static final String TAG = GetAllPhotosDataSource.class.getSimpleName();

    /**
     * Receives every outcome, and it is called from the Retrofit callback rather than from
     * getAllPhotos itself.
     */
    private OnGetAllPhotosListener listener;
    private WeakReference<Context> weakContext;

    public GetAllPhotosDataSourceImp(Context context, OnGetAllPhotosListener listener) {
        this.weakContext = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void getAllPhotos(int id) {

        SoftwhisperApiClient apiService =
                RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);

        Call<ResponseBody> call = apiService.getAllPhotos(id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A status outside 200 to 299 and a body that cannot be read both end in
                // onGetAllPhotosFailure(null). So a null error means the server answered but no
                // usable body was obtained.
                if (response.isSuccessful()) {
                    try {
                        String allPhotoResponse = response.body().string();
                        listener.onGetAllPhotosSuccessful(allPhotoResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onGetAllPhotosFailure(null);
                    }
                } else {
                    listener.onGetAllPhotosFailure(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or request failures pass the throwable's localized message instead, and
                // that message itself may be null.
                listener.onGetAllPhotosFailure(t.getLocalizedMessage());
            }
        });
    }


    public interface OnGetAllPhotosListener {
        void onGetAllPhotosSuccessful(String allPhotosResponse);
        void onGetAllPhotosFailure(String error);
    }
}
