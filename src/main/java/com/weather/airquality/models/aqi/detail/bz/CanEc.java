package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

import java.util.List;

/**
 * Same keys as Baqi, except max_prefix is bound to a typed MaxPrefix. Keep the JSON keys identical
 * to the other index classes when editing.
 */
public class CanEc {
    @JsonName("display_name")
    private String displayName;
    @JsonName("aqi")
    private int aqi;
    @JsonName("aqi_display")
    private String aqiDisplay;
    @JsonName("dominant_pollutant")
    private String dominantPollutant;
    @JsonName("pollutants")
    private List<String> pollutants;
    /**
     * This is the typed form; the other index classes keep max_prefix as Object.
     */
    @JsonName("max_prefix")
    private MaxPrefix maxPrefix;
    @JsonName("category")
    private String category;
    @JsonName("color")
    private String color;
    @JsonName("best")
    private int best;
    @JsonName("worst")
    private int worst;
    @JsonName("numerical")
    private boolean numerical;
    @JsonName("ascending")
    private boolean ascending;
    @JsonName("categories")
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

    public MaxPrefix getMaxPrefix() {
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
