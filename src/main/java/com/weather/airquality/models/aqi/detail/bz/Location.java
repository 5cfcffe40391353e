/*
 * Gson model holding only the country string of a metadata location object.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("country")
    private String country;

    public String getCountry() {
        return country;
    }
}
