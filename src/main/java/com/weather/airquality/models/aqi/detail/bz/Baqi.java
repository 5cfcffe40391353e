package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

import java.util.List;

/**
 * Index model with no setters, so only parsing fills it. aqi, best and worst are primitive ints
 * and can never be null. max_prefix stays an untyped Object here, while CanEc binds it to
 * MaxPrefix.
 */
public class Baqi {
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
