/*
 * Analytics events for the weather widgets screen: back, settings and guide taps plus one constant
 * per widget size, in an opaque set and a transparent set. All use screen weatherWidgets and an
 * empty target.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeatherWidgetsEvents implements AnalyticsEvent {

    WEATHER_WIDGETS_BACK("weatherWidgets", "back", ""),
    WEATHER_WIDGETS_SETTINGS("weatherWidgets", "settings", ""),
    WEATHER_WIDGETS_GUIDE("weatherWidgets", "guide", ""),
    /**
     * Sizes are named NxM with N of 4 or 5 and M of 1 to 4, eight per set; the action is widget or
     * transparentWidget followed by the size, e.g. WEATHER_TRANSPARENT_WIDGETS_5x2 sends
     * transparentWidget5x2.
     */
    WEATHER_WIDGETS_4x1("weatherWidgets", "widget4x1", ""),
    WEATHER_WIDGETS_4x2("weatherWidgets", "widget4x2", ""),
    WEATHER_WIDGETS_4x3("weatherWidgets", "widget4x3", ""),
    WEATHER_WIDGETS_4x4("weatherWidgets", "widget4x4", ""),
    WEATHER_WIDGETS_5x1("weatherWidgets", "widget5x1", ""),
    WEATHER_WIDGETS_5x2("weatherWidgets", "widget5x2", ""),
    WEATHER_WIDGETS_5x3("weatherWidgets", "widget5x3", ""),
    WEATHER_WIDGETS_5x4("weatherWidgets", "widget5x4", ""),
    /**
     * The transparent set repeats the same eight sizes with the transparentWidget prefix, so a new
     * size takes one constant in each set to keep the two parallel.
     */
    WEATHER_TRANSPARENT_WIDGETS_4x1("weatherWidgets", "transparentWidget4x1", ""),
    WEATHER_TRANSPARENT_WIDGETS_4x2("weatherWidgets", "transparentWidget4x2", ""),
    WEATHER_TRANSPARENT_WIDGETS_4x3("weatherWidgets", "transparentWidget4x3", ""),
    WEATHER_TRANSPARENT_WIDGETS_4x4("weatherWidgets", "transparentWidget4x4", ""),
    WEATHER_TRANSPARENT_WIDGETS_5x1("weatherWidgets", "transparentWidget5x1", ""),
    WEATHER_TRANSPARENT_WIDGETS_5x2("weatherWidgets", "transparentWidget5x2", ""),
    WEATHER_TRANSPARENT_WIDGETS_5x3("weatherWidgets", "transparentWidget5x3", ""),
    WEATHER_TRANSPARENT_WIDGETS_5x4("weatherWidgets", "transparentWidget5x4", "");

    private static final EnumEntries<WeatherWidgetsEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    WeatherWidgetsEvents(String screen, String action, String dialog) {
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
