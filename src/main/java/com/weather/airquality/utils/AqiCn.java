/*
 * Computes a China sub-index by passing the pollutant's breakpoint row and the shared index row to
 * AqiUs.interpolate, then rounding. getState maps a finished value to an AirState the same way for
 * every pollutant.
 */
package com.weather.airquality.utils;

/**
 * China IAQI (HJ 633) of a pollutant concentration: linear between the breakpoints of each band
 * (µg/m³, co in mg/m³).
 */
public class AqiCn {
    private static final double[] IAQI = {0, 50, 100, 150, 200, 300, 400, 500};

    private static double[] breakpoints(String code) {
        switch (code) {
            case "pm25": return new double[]{0, 35, 75, 115, 150, 250, 350, 500};
            case "pm10": return new double[]{0, 50, 150, 250, 350, 420, 500, 600};
            case "o3": return new double[]{0, 160, 200, 300, 400, 800, 1000, 1200};
            case "no2": return new double[]{0, 100, 200, 700, 1200, 2340, 3090, 3840};
            case "so2": return new double[]{0, 150, 500, 650, 800, 1600, 2100, 2620};
            case "co": return new double[]{0, 5, 10, 35, 60, 90, 120, 150};
            default: return null;
        }
    }

    /**
     * For pm25 of 100, which lies between 75 and 115: 100 + 50 × 25 / 40 = 131.25, rounded to 131.
     * An unknown code gives 0.
     */
    public static double getCaculatorByValue(double concentration, String code) {
        return Math.round(AqiUs.interpolate(concentration, breakpoints(code), IAQI));
    }

    public static AirState getState(String code, double aqi) {
        return AirState.fromAqiValue(aqi);
    }
}
