/*
 * Parses trimmed text to a Double; any exception, including one from null text, yields null, so
 * callers can skip that entry.
 */
package com.weather.airquality.utils;

public class NumberUtils {
    /**
     * Returns null for null or unparsable text.
     */
    public static Double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return null;
        }
    }
}
