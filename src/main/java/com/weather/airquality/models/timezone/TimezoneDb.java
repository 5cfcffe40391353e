/*
 * Plain holder with public fields; gmtOffset is a whole-number long, unlike GeoName's double.
 */
package com.weather.airquality.models.timezone;

/**
 * Time zone of a point, as the time-zone lookup answers it.
 */
public class TimezoneDb {
    public String zoneName;
    public long gmtOffset;
}
