/*
 * Declares three GET calls to the same api.php path and holds factories for three further Retrofit
 * instances. One request map, a base64 "param" built in DataManager, can come back as a raw body
 * or be parsed by Gson into CurrentLocation, either once as a Single or as an Observable. The
 * nested creators serve other hosts: one takes plain named queries, and two send every call
 * through DecryptedPayloadInterceptor before the reply reaches Gson. Each service interface must
 * be created from the creator whose base URL matches its paths.
 */
package com.weather.airquality.network;

import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.weather.airquality.models.address_info.CurrentLocation;
import com.weather.airquality.network.helper.DecryptedPayloadInterceptor;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RemoteApiService {

    /**
     * encoded = true stops Retrofit from escaping the values, which DataManager has already
     * base64-encoded.
     */
    @GET("api.php")
    Single<ResponseBody> getData(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api.php")
    Single<CurrentLocation> getAddressInfoFromLatLng(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api.php")
    Observable<CurrentLocation> getAddressInfoFromLatLngObservable(@QueryMap(encoded = true) Map<String, String> params);

    class CreatorBZApi {
        public static Retrofit newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Connect and read each wait up to 30 seconds; this client has no interceptors.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build();

            // Uses a default Gson, so no date pattern is set; the airquality.bz.base system
            // property can replace the base URL.
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("airquality.bz.base", "https://api.breezometer.com/air-quality/v2/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }

    class CreatorAirVisualApi {
        public static Retrofit newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // addInterceptor puts the interceptor on every call this client makes, so each
            // response passes through it before Gson conversion.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new DecryptedPayloadInterceptor())
                    .build();

            // Dates here use a space-separated pattern without the 'T' and 'Z' used by the other
            // creators.
            Gson gson = new com.google.gson.GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:SSS")
                    .create();

            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("airquality.iqair.base", "http://203.0.113.10/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }

    class CreatorLocationAPI {
        public static Retrofit newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // This client waits only 10 seconds for connect and read, and also routes every call
            // through DecryptedPayloadInterceptor.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .addInterceptor(new DecryptedPayloadInterceptor())
                    .build();

            // setLenient makes Gson accept JSON that strict parsing rejects, such as unquoted
            // names or single-quoted strings.
            Gson gson = new com.google.gson.GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .setLenient()
                    .create();

            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("weather.api.base", "http://wtapi.weatherhost.example/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }
}
