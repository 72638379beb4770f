package es.sw.cartadigitalandroid.net.softwhisperApiClient;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceGenerator {

    /**
     * The system property that points the app at another server (e.g. the stand-in in stubs/),
     * read at each createService; without it the base URL is the one written below.
     */
    private static final String BASE_URL_PROPERTY = "cartadigital.base_url";

    private static final String BASE_URL = "https://www.menuapp.example/api/";

    /**
     * One client shared by every service: 10 s connect timeout, 1 min read and write timeouts, and
     * request lines logged without bodies.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build();

    /**
     * Gson skips final, transient and static fields, so a field must be non-final to be sent or
     * filled.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL,Modifier.TRANSIENT,Modifier.STATIC).create()));

    /**
     * Each call builds a new Retrofit instance, but all of them reuse the same client.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = builder.baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL)).client(httpClient).build();
        return retrofit.create(serviceClass);
    }

}
