/*
 * Holds the US breakpoint rows and the interpolation that AqiCn also uses. getCaculatorByValue
 * rounds to a whole number but still returns a double.
 */
package com.weather.airquality.utils;

/**
 * US EPA AQI of a pollutant concentration: linear between the breakpoints of each band (pm25,
 * pm10 in µg/m³; o3, no2, so2 in ppb; co in ppm).
 */
public class AqiUs {
    private static final double[] AQI = {0, 50, 100, 150, 200, 300, 400, 500};

    static double[] breakpoints(String code) {
        switch (code) {
            case "pm25": return new double[]{0, 12, 35.4, 55.4, 150.4, 250.4, 350.4, 500.4};
            case "pm10": return new double[]{0, 54, 154, 254, 354, 424, 504, 604};
            case "o3": return new double[]{0, 54, 70, 85, 105, 200, 404, 604};
            case "no2": return new double[]{0, 53, 100, 360, 649, 1249, 1649, 2049};
            case "so2": return new double[]{0, 35, 75, 185, 304, 604, 804, 1004};
            case "co": return new double[]{0, 4.4, 9.4, 12.4, 15.4, 30.4, 40.4, 50.4};
            default: return null;
        }
    }

    /**
     * index needs at least as many entries as bp, and both must rise. The first band whose upper
     * edge is at least value is used: pm25 of 20 falls between 12 and 35.4, giving 50 + 50 × 8 /
     * 23.4 ≈ 67.09. A value above the last edge gives the top index, 500. Zero, a negative value
     * or an unknown code gives 0.
     */
    static double interpolate(double value, double[] bp, double[] index) {
        if (bp == null || value <= 0) return 0;
        for (int i = 1; i < bp.length; i++) {
            if (value <= bp[i]) {
                return index[i - 1] + (index[i] - index[i - 1]) * (value - bp[i - 1]) / (bp[i] - bp[i - 1]);
            }
        }
        return index[index.length - 1];
    }

    public static double getCaculatorByValue(double concentration, String code) {
        return Math.round(interpolate(concentration, breakpoints(code), AQI));
    }

    public static AirState getState(String code, double aqi) {
        return AirState.fromAqiValue(aqi);
    }
}
