/*
 * Holds a second index block with exactly the same JSON keys and field types as UsaEpa,
 * deserialized by Gson and exposed only through getters; it shares the CategoriesItem list type
 * with the other index blocks, so code reading one block can read this one the same way.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsaEpaNowcast {
    /**
     * Missing int or boolean keys leave 0 or false here, indistinguishable from values the JSON
     * actually sent.
     */
    @SerializedName("aqi")
    private int aqi;

    @SerializedName("aqi_display")
    private String aqiDisplay;

    @SerializedName("ascending")
    private boolean ascending;

    @SerializedName("best")
    private int best;

    @SerializedName("categories")
    private List<CategoriesItem> categories;

    @SerializedName("category")
    private String category;

    @SerializedName("color")
    private String color;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("dominant_pollutant")
    private String dominantPollutant;

    /**
     * Object typing lets Gson accept any JSON type here; with default settings numbers arrive as
     * Double and objects as a Map.
     */
    @SerializedName("max_prefix")
    private Object maxPrefix;

    @SerializedName("numerical")
    private boolean numerical;

    @SerializedName("pollutants")
    private List<String> pollutants;

    @SerializedName("worst")
    private int worst;

    public int getAqi() {
        return aqi;
    }

    public String getAqiDisplay() {
        return aqiDisplay;
    }

    public int getBest() {
        return best;
    }

    public List<CategoriesItem> getCategories() {
        return categories;
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDominantPollutant() {
        return dominantPollutant;
    }

    public Object getMaxPrefix() {
        return maxPrefix;
    }

    public List<String> getPollutants() {
        return pollutants;
    }

    public int getWorst() {
        return worst;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isNumerical() {
        return numerical;
    }
}
