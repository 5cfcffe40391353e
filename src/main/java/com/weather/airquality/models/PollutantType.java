package com.weather.airquality.models;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Pollutant ids: the "aqi" series and the six pollutants.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"aqi", "pm25", "pm10", "o3", "no2", "so2", "co"})
public @interface PollutantType {
}
