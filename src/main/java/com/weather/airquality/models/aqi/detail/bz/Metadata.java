package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * Metadata carries its own indexes block next to location. timestamp stays a raw string and is not
 * parsed here.
 */
public class Metadata {
    @JsonName("indexes")
    private Indexes indexes;
    @JsonName("location")
    private Location location;
    @JsonName("timestamp")
    private String timestamp;

    public Indexes getIndexes() {
        return indexes;
    }

    public Location getLocation() {
        return location;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
