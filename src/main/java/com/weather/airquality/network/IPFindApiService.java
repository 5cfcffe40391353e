/*
 * Declares the IP-based location lookup, whose reply Gson parses into an Address, and builds its
 * Retrofit instance with 10-second connect and read timeouts. DataManager.getAddressFromNetwork
 * supplies the "auth" value; the map is not marked encoded, so Retrofit escapes it.
 */
package com.weather.airquality.network;

import io.reactivex.Single;

import com.weather.airquality.models.Address;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IPFindApiService {

    @GET("me")
    Single<Address> detectLocation(@QueryMap Map<String, String> params);

    class Creator {
        public static Retrofit newRetrofitInstance() {
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();

            Gson gson = new com.google.gson.GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .create();

            // The ipfind.base system property can replace the default base URL, which must end in
            // "/" for "me" to resolve beneath it.
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("ipfind.base", "https://ipfind.co/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
    }
}
