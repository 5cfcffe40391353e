/*
 * Holds the so2 entry of a detail payload with the same five JSON keys and field types as Pm25, so
 * code can read either class through matching getters.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class So2 {
    /**
     * Nested objects and strings stay null when the matching key is missing from the JSON, since
     * nothing here assigns defaults.
     */
    @SerializedName("aqi_information")
    private AqiInformation aqiInformation;

    @SerializedName("concentration")
    private Concentration concentration;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("sources_and_effects")
    private SourcesAndEffects sourcesAndEffects;

    public AqiInformation getAqiInformation() {
        return aqiInformation;
    }

    public Concentration getConcentration() {
        return concentration;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFullName() {
        return fullName;
    }

    public SourcesAndEffects getSourcesAndEffects() {
        return sourcesAndEffects;
    }
}
