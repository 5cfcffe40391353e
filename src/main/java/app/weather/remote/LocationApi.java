/*
 * Retrofit interface for a location-detection service, plus a factory for the client it needs.
 * create() builds an HTTP client with 10-second connect and read timeouts, a Gson converter with a
 * fixed date pattern, and an RxJava 2 call adapter. As with any Retrofit interface, the returned
 * Retrofit must still create a LocationApi before detectLocation can run.
 */
package app.weather.remote;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LocationApi {

    public static class LocationApiFactory {
        public static Retrofit create() {
            OkHttpClient.Builder cb = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            OkHttpClient client = cb.connectTimeout(10L, unit).readTimeout(10L, unit).build();
            Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'").create();

            // The system property "ipfind.base" points the service elsewhere (e.g. at a local server).
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("ipfind.base", "https://ipfind.co/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }

    /**
     * Sends a GET to the me path relative to the base URL, with each map entry sent as a query
     * parameter. WeatherRequests passes a single auth entry here.
     */
    @GET("me")
    Call<ResponseBody> detectLocation(@QueryMap Map<String, String> params);
}
