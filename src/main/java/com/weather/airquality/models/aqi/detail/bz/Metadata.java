/*
 * Response metadata read by Gson: an Indexes block, a location with its country, and a timestamp
 * kept as raw text without parsing.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Metadata {
    @SerializedName("indexes")
    private Indexes indexes;
    @SerializedName("location")
    private Location location;
    @SerializedName("timestamp")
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
