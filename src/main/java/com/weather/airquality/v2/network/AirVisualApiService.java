package com.weather.airquality.v2.network;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Takes the same encoded parameter map as BZApiService but returns Single rather than Observable.
 */
public interface AirVisualApiService {
    @GET("airquality_iqair.php")
    Single<ResponseBody> getAQIData(
            @QueryMap(encoded = true) Map<String, String> params
    );
}
