/*
 * Declares two GET lookups, one parsed into TimezoneDb and one into GeoName, and a creator for
 * each host. Both creators build the same client, with body-level logging, 10-second connect and
 * read timeouts and the same Gson date pattern; only the base URL and its override property
 * differ. Each method must be called on a service built from its matching creator, because its
 * relative path resolves against that base URL.
 */
package com.weather.airquality.network;

import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Single;

import com.weather.airquality.models.timezone.GeoName;
import com.weather.airquality.models.timezone.TimezoneDb;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TimeZoneApiService {

    /**
     * The map is not marked encoded, so Retrofit escapes each query value.
     */
    @GET("get-time-zone")
    Single<TimezoneDb> getTimeZoneByLatLng(@QueryMap Map<String, String> params);

    @GET("timezoneJSON")
    Single<GeoName> getGeoNameByLatLng(@QueryMap Map<String, String> params);

    class CreatorTimezoneDB {

        public static Retrofit newRetrofitInstance() {
            // Unlike the other creators, this one adds its logger to the client, so at BODY level
            // every request and response is logged with headers and body.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();

            Gson gson = new com.google.gson.GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .create();
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("timezonedb.base", "https://api.timezonedb.com/v2.1/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }


    class CreatorGeoName {

        public static Retrofit newRetrofitInstance() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Same client setup as CreatorTimezoneDB: logging first, then 10-second timeouts.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();

            Gson gson = new com.google.gson.GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .create();
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("geonames.base", "http://api.geonames.org/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }

}
