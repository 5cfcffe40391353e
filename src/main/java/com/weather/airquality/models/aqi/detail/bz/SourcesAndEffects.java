/*
 * Carries two free-text strings read by Gson from the effects and sources keys of a pollutant
 * entry; either stays null if absent.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class SourcesAndEffects {
    @SerializedName("effects")
    private String effects;

    @SerializedName("sources")
    private String sources;

    public String getEffects() {
        return effects;
    }

    public String getSources() {
        return sources;
    }
}
