/*
 * Typed max_prefix value used by CanEc: an integer max_aqi, 0 when absent, and a prefix string.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class MaxPrefix {
    @SerializedName("max_aqi")
    private int maxAqi;
    @SerializedName("prefix")
    private String prefix;

    public int getMaxAqi() {
        return maxAqi;
    }

    public String getPrefix() {
        return prefix;
    }
}
