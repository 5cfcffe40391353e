package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

import java.util.List;

/**
 * Unlike Baqi and GbrDefra, aqi and aqi_display are typed Object here. Callers must check the
 * runtime type before treating them as a number or text.
 */
public class DeuUba {
    @JsonName("display_name")
    private String displayName;
    @JsonName("aqi")
    private Object aqi;
    @JsonName("aqi_display")
    private Object aqiDisplay;
    @JsonName("dominant_pollutant")
    private String dominantPollutant;
    @JsonName("pollutants")
    private List<String> pollutants;
    @JsonName("max_prefix")
    private Object maxPrefix;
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

    /**
     * The value may be any JSON type, so check it before casting.
     */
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
