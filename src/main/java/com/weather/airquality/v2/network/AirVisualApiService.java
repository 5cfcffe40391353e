package com.weather.airquality.v2.network;

import app.reactive.o_2;

import java.util.Map;

import nh.e0_2;

import zi.f_2;
import zi.u_2;

/**
 * Takes the same encoded parameter map as BZApiService but returns o_2 rather than i_2.
 */
public interface AirVisualApiService {
    @f_2("airquality_iqair.php")
    o_2<e0_2> getAQIData(
            @u_2(encoded = true) Map<String, String> params
    );
}
