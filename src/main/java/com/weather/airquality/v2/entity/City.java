/*
 * Builds the display address of a city row and leaves out the state when it equals the city's
 * name.
 */
package com.weather.airquality.v2.entity;

import android.text.TextUtils;

/**
 * A city row of the AQI place list: name, state and country.
 */
public class City {
    private String city;
    private String state;
    private String country;

    public String getFormatted_address() {
        // TextUtils.equals also counts two nulls as equal, so a row with neither city nor state
        // takes this shorter form.
        if (TextUtils.equals(city, state)) {
            return city + ", " + country;
        }
        return city + ", " + state + ", " + country;
    }
}
