/*
 * Declares the one GET endpoint of the air-quality backend and builds the Retrofit instance that
 * serves it. The query map is marked encoded, so Retrofit sends its values without escaping them
 * again; DataManager fills it with one base64 "param" entry. Responses come back raw as
 * ResponseBody Observables, and parsing is left to whoever subscribes.
 */
package com.weather.airquality.network;

import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Observable;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AQIApiService {

    @GET("airquality.php")
    Observable<ResponseBody> getData(@QueryMap(encoded = true) Map<String, String> params);

    class Creator {

        public static Retrofit newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Connect and read each wait up to 25 seconds; past that the Observable emits an error
            // instead of a body.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(25L, TimeUnit.SECONDS)
                    .readTimeout(25L, TimeUnit.SECONDS)
                    .build();

            Gson gson = new com.google.gson.GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .create();

            // The airquality.api.base system property can replace the default base URL; Retrofit
            // requires it to end in "/" so that "airquality.php" resolves beneath it.
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("airquality.api.base", "http://airapi.weatherhost.example/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }


}
