/*
 * Read-only Gson model of one pollutant entry: full and display names, a Concentration value with
 * units, an AqiInformation holding its baqi block, and a SourcesAndEffects block. Keys missing
 * from the JSON leave their fields null.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Co {
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("concentration")
    private Concentration concentration;
    /**
     * Reach the index through getAqiInformation().getBaqi().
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
