/*
 * Read-only Gson model of one pollutant entry sharing the Co layout: names, a Concentration, an
 * AqiInformation and a SourcesAndEffects block. There are no setters, and missing keys leave
 * fields null.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Pm10 {
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("concentration")
    private Concentration concentration;
    /**
     * Only the baqi block is kept inside aqi_information; other index keys there are ignored by
     * Gson.
     */
    @SerializedName("aqi_information")
    private AqiInformation aqiInformation;
    @SerializedName("sources_and_effects")
    private SourcesAndEffects sourcesAndEffects;

    public String getFullName() {
        return fullName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Concentration getConcentration() {
        return concentration;
    }

    public AqiInformation getAqiInformation() {
        return aqiInformation;
    }

    public SourcesAndEffects getSourcesAndEffects() {
        return sourcesAndEffects;
    }
}
