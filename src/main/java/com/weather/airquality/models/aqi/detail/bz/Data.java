/*
 * Main payload of a response: a datetime string, an availability flag, health advice, the key of
 * the default index, pollutant entries and the index blocks. Gson fills it by reflection, since
 * there are no setters.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("datetime")
    private String datetime;
    /**
     * Plain boolean, so a missing data_available reads false.
     */
    @SerializedName("data_available")
    private boolean dataAvailable;
    @SerializedName("health_recommendations")
    private HealthRecommendations healthRecommendations;
    /**
     * Kept as a raw string; nothing in this class looks it up in indexes.
     */
    @SerializedName("default_index")
    private String defaultIndex;
    @SerializedName("pollutants")
    private Pollutants pollutants;
    @SerializedName("indexes")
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
