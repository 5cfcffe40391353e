package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * Co, No2, O3 and Pm10 share the same five JSON keys, so a change to one usually belongs in all
 * four.
 */
public class Co {
    @JsonName("full_name")
    private String fullName;
    @JsonName("display_name")
    private String displayName;
    @JsonName("concentration")
    private Concentration concentration;
    @JsonName("aqi_information")
    private AqiInformation aqiInformation;
    @JsonName("sources_and_effects")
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
