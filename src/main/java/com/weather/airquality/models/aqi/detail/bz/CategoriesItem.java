package com.weather.airquality.models.aqi.detail.bz;

import jsonannotation.JsonName;

import java.util.List;

/**
 * Each item pairs a name and color with a range. range holds boxed Integers, so an element can be
 * null, and its length is not checked here.
 */
public class CategoriesItem {
    @JsonName("range")
    private List<Integer> range;
    @JsonName("name")
    private String name;
    @JsonName("color")
    private String color;

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getRange() {
        return range;
    }
}
