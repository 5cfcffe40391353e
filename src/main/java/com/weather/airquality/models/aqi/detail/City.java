/*
 * Once built, the three fields are set only by the constructor; the class has no setters or
 * getters.
 */
package com.weather.airquality.models.aqi.detail;

/**
 * The place an AQI detail belongs to, stored as JSON in the AQIDetail.mCity column.
 */
public class City {
    private String name;
    private String state;
    private String country;

    public City(String name, String state, String country) {
        this.name = name;
        this.state = state;
        this.country = country;
    }
}
