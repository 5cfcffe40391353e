package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * Holds only the "baqi" index within a pollutant's aqi_information object.
 */
public class AqiInformation {
    @JsonName("baqi")
    private Baqi baqi;

    public Baqi getBaqi() {
        return baqi;
    }
}
