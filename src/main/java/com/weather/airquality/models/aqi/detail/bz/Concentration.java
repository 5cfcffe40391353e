package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * value is a primitive double and is never null. units is a separate string that goes with it.
 */
public class Concentration {
    @JsonName("value")
    private double value;
    @JsonName("units")
    private String units;

    public String getUnits() {
        return units;
    }

    public double getValue() {
        return value;
    }
}
