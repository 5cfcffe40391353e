/*
 * Plain latitude and longitude pair with public fields and no validation.
 */
package com.weather.airquality.models.search;

public class Location {
    public double lat;
    public double lng;
}
