package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * Root of the response. error is kept as an untyped Object because no shape is fixed for it here.
 */
public class BzAQIDetail {
    @JsonName("data")
    private Data data;
    @JsonName("metadata")
    private Metadata metadata;
    @JsonName("error")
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
