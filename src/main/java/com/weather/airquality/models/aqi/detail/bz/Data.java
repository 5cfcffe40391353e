package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

/**
 * dataAvailable is a primitive boolean and is never null. default_index is a plain string, while
 * indexes holds one typed object per index key.
 */
public class Data {
    @JsonName("datetime")
    private String datetime;
    @JsonName("data_available")
    private boolean dataAvailable;
    @JsonName("health_recommendations")
    private HealthRecommendations healthRecommendations;
    @JsonName("default_index")
    private String defaultIndex;
    @JsonName("pollutants")
    private Pollutants pollutants;
    @JsonName("indexes")
    private Indexes indexes;

    public String getDatetime() {
        return datetime;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public HealthRecommendations getHealthRecommendations() {
        return healthRecommendations;
    }

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public Pollutants getPollutants() {
        return pollutants;
    }

    public Indexes getIndexes() {
        return indexes;
    }
}
