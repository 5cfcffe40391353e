/*
 * Pairs a measured amount with its unit text; value is a plain double, so an absent key reads 0.0.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Concentration {
    @SerializedName("value")
    private double value;
    @SerializedName("units")
    private String units;

    public String getUnits() {
        return units;
    }

    public double getValue() {
        return value;
    }
}
