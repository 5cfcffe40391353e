package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * This is separate from the v2 entity Location used by LocationConverter and carries only country.
 */
public class Location {
    @JsonName("country")
    private String country;

    public String getCountry() {
        return country;
    }
}
