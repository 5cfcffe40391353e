/*
 * Gson model of the deu_uba index block; unlike Baqi, both aqi and aqi_display are untyped Object,
 * so this block can carry a number, text or null in those places.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeuUba {
    @SerializedName("display_name")
    private String displayName;
    /**
     * Gson turns a JSON number into a Double, so 3 comes back as 3.0, while a string stays a
     * String.
     */
    @SerializedName("aqi")
    private Object aqi;
    /**
     * Same untyped rule as aqi; callers must check the runtime type before casting.
     */
    @SerializedName("aqi_display")
    private Object aqiDisplay;
    @SerializedName("dominant_pollutant")
    private String dominantPollutant;
    @SerializedName("pollutants")
    private List<String> pollutants;
    @SerializedName("max_prefix")
    private Object maxPrefix;
    @SerializedName("category")
    private String category;
    @SerializedName("color")
    private String color;
    /**
     * best and worst stay plain ints, defaulting to 0 when absent.
     */
    @SerializedName("best")
    private int best;
    @SerializedName("worst")
    private int worst;
    @SerializedName("numerical")
    private boolean numerical;
    @SerializedName("ascending")
    private boolean ascending;
    /**
     * Each CategoriesItem pairs an integer range with a name and color.
     */
    @SerializedName("categories")
    private List<CategoriesItem> categories;

    public String getDisplayName() {
        return displayName;
    }

    public Object getAqi() {
        return aqi;
    }

    public Object getAqiDisplay() {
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
