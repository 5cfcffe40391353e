/*
 * Turns a comma-separated series into (index, value) pairs and, for PM2.5 and wind, into (time,
 * value) pairs. decode parses each entry with NumberUtils.parseDouble and keeps the entry's
 * position as its hour, so hours without a value leave gaps rather than shifting later values.
 * decodePm25 and decodeWind both hand decode's list to atTimes, which turns hour i into startTime
 * + i * 3600.
 */
package com.weather.airquality.utils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an hourly series sent as comma-separated values, one per hour; an empty entry is an hour
 * without a value.
 */
public class Decoder {
    /** Pairs of hour index and value. */
    public static List<Pair<Integer, Double>> decode(String series) {
        List<Pair<Integer, Double>> result = new ArrayList<>();
        if (series == null || series.isEmpty()) return result;
        // String.split drops trailing empty entries, so "5,,7,," gives three parts; inner empty
        // parts stay and keep later indexes right.
        String[] values = series.split(",");
        for (int i = 0; i < values.length; i++) {
            Double value = NumberUtils.parseDouble(values[i]);
            // For "12, ,7.5" this yields (0, 12.0) and (2, 7.5), and hour 1 has no pair.
            if (value != null) result.add(new Pair<>(i, value));
        }
        return result;
    }

    /** Pairs of time (seconds, from startTime one hour apart) and PM2.5 value. */
    public static List<Pair<Integer, Double>> decodePm25(String series, int startTime) {
        return atTimes(decode(series), startTime);
    }

    /** Pairs of time (seconds, from startTime one hour apart) and wind value. */
    public static List<Pair<Integer, Double>> decodeWind(String series, int startTime) {
        return atTimes(decode(series), startTime);
    }

    private static List<Pair<Integer, Double>> atTimes(List<Pair<Integer, Double>> hourly, int startTime) {
        List<Pair<Integer, Double>> result = new ArrayList<>();
        for (Pair<Integer, Double> p : hourly) {
            // With startTime 1000 the pairs above become (1000, 12.0) and (8200, 7.5).
            result.add(new Pair<>(startTime + p.first * 3600, p.second));
        }
        return result;
    }
}
