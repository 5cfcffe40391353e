/*
 * Gson fills this from a pollutant's aqi_information object, keeping only its baqi block.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class AqiInformation {
    @SerializedName("baqi")
    private Baqi baqi;

    public Baqi getBaqi() {
        return baqi;
    }
}
