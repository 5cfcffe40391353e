package com.weather.airquality.v2.network;

import app.reactive.i_2;

import java.util.Map;

import nh.e0_2;

import zi.f_2;
import zi.u_2;

/**
 * Takes the same encoded parameter map as AirVisualApiService but returns i_2 rather than o_2.
 */
public interface BZApiService {
    @f_2("current-conditions")
    i_2<e0_2> getAQIData(
            @u_2(encoded = true) Map<String, String> params
    );
}
