/*
 * One category of an index scale: a range given as a list of integers, a name and a color string,
 * each null when its key is absent.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesItem {
    @SerializedName("range")
    private List<Integer> range;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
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
