/*
 * Translates the server's short pollutant keys to the app's pollutant ids; any other key passes
 * through unchanged, so "o3" stays "o3".
 */
package config;

/**
 * Pollutant keys of the AQI server's records mapped to the app's pollutant ids (PollutantType).
 */
public final class AdsConfig {
    private AdsConfig() {
    }

    public static String toPollutantId(String key) {
        switch (key) {
            case "p2": return "pm25";
            case "p1": return "pm10";
            case "n2": return "no2";
            case "s2": return "so2";
            default: return key;
        }
    }
}
