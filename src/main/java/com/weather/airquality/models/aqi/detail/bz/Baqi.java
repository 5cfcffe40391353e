/*
 * Read-only Gson model of one air quality index block: a numeric aqi with its display text, the
 * dominant pollutant, a category name and color, and the list of categories. There are no setters,
 * so values come only from deserialization; absent numbers and flags stay 0 or false, absent
 * objects stay null.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Baqi {
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("aqi")
    private int aqi;
    @SerializedName("aqi_display")
    private String aqiDisplay;
    @SerializedName("dominant_pollutant")
    private String dominantPollutant;
    @SerializedName("pollutants")
    private List<String> pollutants;
    /**
     * Declared as Object, so Gson builds a map, list, Double, String or Boolean to match whatever
     * JSON arrives here, or leaves null.
     */
    @SerializedName("max_prefix")
    private Object maxPrefix;
    @SerializedName("category")
    private String category;
    @SerializedName("color")
    private String color;
    @SerializedName("best")
    private int best;
    @SerializedName("worst")
    private int worst;
    @SerializedName("numerical")
    private boolean numerical;
    @SerializedName("ascending")
    private boolean ascending;
    /**
     * Each entry pairs a range given as a list of integers with a name and color; Gson keeps the
     * JSON array order.
     */
    @SerializedName("categories")
    private List<CategoriesItem> categories;

    public String getDisplayName() {
        return displayName;
    }

    public int getAqi() {
        return aqi;
    }

    public String getAqiDisplay() {
        return aqiDisplay;
    }

    public String getDominantPollutant() {
        return dominantPollutant;
    }

    public List<String> getPollutants() {
        return pollutants;
    }

    public Object getMaxPrefix() {
        return maxPrefix;
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public int getBest() {
        return best;
    }

    public int getWorst() {
        return worst;
    }

    public boolean isNumerical() {
        return numerical;
    }

    public boolean isAscending() {
        return ascending;
    }

    public List<CategoriesItem> getCategories() {
        return categories;
    }
}
