/*
 * Plain holder with public fields; rawOffset is a double, so fractional values survive.
 */
package com.weather.airquality.models.timezone;

/**
 * Time zone of a point, as the place-name lookup answers it.
 */
public class GeoName {
    public String timezoneId;
    public double rawOffset;
}
