/*
 * Top level of the parsed response, holding the data payload, its metadata and an error value left
 * as Object, so any JSON shape is accepted there.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class BzAQIDetail {
    @SerializedName("data")
    private Data data;
    @SerializedName("metadata")
    private Metadata metadata;
    @SerializedName("error")
    private Object error;

    public Data getData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public Object getError() {
        return error;
    }
}
