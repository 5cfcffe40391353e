package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * Same five keys as Co, No2 and O3. Keep them in step when adding a field.
 */
public class Pm10 {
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
