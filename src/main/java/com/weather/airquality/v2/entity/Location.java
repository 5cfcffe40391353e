/*
 * Gson-mapped station position whose coordinate list is ordered longitude first, then latitude,
 * and which can be converted to the search model's Location. build serializes the JSONObject to
 * text so that Gson can fill the private fields by name.
 */
package com.weather.airquality.v2.entity;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Station location: coordinates as [lng, lat] and a type.
 */
public class Location {
    private List<Double> coordinates;
    private String type;

    public static Location build(JSONObject jsonObject) {
        String json = jsonObject.toString();
        return GsonUtils.fromJson(json, Location.class);
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }

    /**
     * Takes index 1 as lat and index 0 as lng, so [105.8, 21.0] gives lat 21.0 and lng 105.8. A
     * null list or one with fewer than two entries throws inside the try and returns an empty
     * search Location instead.
     */
    public com.weather.airquality.models.search.Location getLocation() {
        try {
            com.weather.airquality.models.search.Location location = new com.weather.airquality.models.search.Location();
            location.lat = coordinates.get(1);
            location.lng = coordinates.get(0);
            return location;
        } catch (Exception e) {
            e.printStackTrace();
            return new com.weather.airquality.models.search.Location();
        }
    }

    public String getType() {
        return type;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Location{" +
                "coordinates=" + coordinates +
                ", type='" + type + '\'' +
                '}';
    }
}
