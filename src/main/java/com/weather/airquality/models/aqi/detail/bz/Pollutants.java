/*
 * Groups the per-pollutant entries of a detail payload under the JSON keys co, no2, o3, pm10, pm25
 * and so2, as Gson maps them; each getter returns the nested object as read, or null when its key
 * was absent from the JSON.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Pollutants {
    @SerializedName("co")
    private Co co;

    @SerializedName("no2")
    private No2 no2;

    @SerializedName("o3")
    private O3 o3;

    @SerializedName("pm10")
    private Pm10 pm10;

    @SerializedName("pm25")
    private Pm25 pm25;

    @SerializedName("so2")
    private So2 so2;

    public Co getCo() {
        return co;
    }

    public No2 getNo2() {
        return no2;
    }

    public O3 getO3() {
        return o3;
    }

    public Pm10 getPm10() {
        return pm10;
    }

    public Pm25 getPm25() {
        return pm25;
    }

    public So2 getSo2() {
        return so2;
    }
}
