package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * Typed form of max_prefix, bound by CanEc.
 */
public class MaxPrefix {
    @JsonName("max_aqi")
    private int maxAqi;
    @JsonName("prefix")
    private String prefix;

    public int getMaxAqi() {
        return maxAqi;
    }

    public String getPrefix() {
        return prefix;
    }
}
