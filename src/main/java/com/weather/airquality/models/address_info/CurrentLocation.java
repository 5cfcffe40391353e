/*
 * Plain response holder whose results elements are kept untyped as Object.
 */
package com.weather.airquality.models.address_info;

import java.util.List;

/**
 * Reverse-geocoding answer; only whether it holds results is read.
 */
public class CurrentLocation {
    public List<Object> results;
}
