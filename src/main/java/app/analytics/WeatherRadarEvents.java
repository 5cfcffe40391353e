/*
 * Analytics events for the weather radar screen, all with screen weatherRadar and an empty target,
 * so each is identified by its action string alone.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeatherRadarEvents implements AnalyticsEvent {

    WEATHER_RADAR_BACK("weatherRadar", "back",  ""),
    /**
     * The bare layer action and the six layer actions below are distinct strings, so reports can
     * separate the generic layer event from each named layer: wind, temperature, rain, pressure,
     * humidity and clouds.
     */
    WEATHER_RADAR_LAYER("weatherRadar", "layer", ""),
    WEATHER_RADAR_LAYER_WIND("weatherRadar", "layerWind", ""),
    WEATHER_RADAR_LAYER_TEMPERATURE("weatherRadar", "layerTemperature", ""),
    WEATHER_RADAR_LAYER_RAIN("weatherRadar", "layerRain", ""),
    WEATHER_RADAR_LAYER_PRESSURE("weatherRadar", "layerPressure", ""),
    WEATHER_RADAR_LAYER_HUMIDITY("weatherRadar", "layerHumidity", ""),
    WEATHER_RADAR_LAYER_CLOUDS("weatherRadar", "layerClouds", ""),
    WEATHER_RADAR_CURRENT_LOCATION("weatherRadar", "currentLocation", ""),
    WEATHER_RADAR_REFRESH("weatherRadar", "refresh", ""),
    /**
     * This action is written reload_now with an underscore, unlike the camel case used elsewhere,
     * so matching on action strings must use this exact text.
     */
    WEATHER_RADAR_RELOAD_NOW("weatherRadar", "reload_now", "");

    private static final EnumEntries<WeatherRadarEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    WeatherRadarEvents(String screen, String action, String dialog) {
        this.screen = screen;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public String getTarget() {
        return dialog;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getScreen() {
        return screen;
    }
}
