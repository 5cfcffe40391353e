package com.weather.airquality.v2.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Takes the same encoded parameter map as AirVisualApiService but returns Observable rather than Single.
 */
public interface BZApiService {
    @GET("current-conditions")
    Observable<ResponseBody> getAQIData(
            @QueryMap(encoded = true) Map<String, String> params
    );
}
