/*
 * Analytics events for the weather widget settings screen, all under screen weatherWidgetSettings
 * with an empty target. Most toggles come as ON/OFF pairs whose actions end in On or Off, so the
 * new state travels in the action string itself.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeatherWidgetSettingsEvents implements AnalyticsEvent {

    WEATHER_WIDGETS_SETTINGS_BACK("weatherWidgetSettings", "back", ""),
    /**
     * Opening the opacity setting sends settingOpacity here; actions inside that setting are
     * reported by WidgetOpacityEvents under screen widgetSettingOpacity.
     */
    WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY("weatherWidgetSettings", "settingOpacity", ""),
    WEATHER_WIDGETS_SHOW_SETTINGS_OPTION_ON("weatherWidgetSettings", "showSettingOptionOn", ""),
    WEATHER_WIDGETS_SHOW_SETTINGS_OPTION_OFF("weatherWidgetSettings", "showSettingOptionOff", ""),
    WEATHER_WIDGETS_OPEN_CALENDAR_ON("weatherWidgetSettings", "openCalendarOn", ""),
    WEATHER_WIDGETS_OPEN_CALENDAR_OFF("weatherWidgetSettings", "openCalendarOff", ""),
    WEATHER_WIDGETS_OPEN_ALARM_CLOCK_ON("weatherWidgetSettings", "openAlarmClockOn", ""),
    WEATHER_WIDGETS_OPEN_ALARM_CLOCK_OFF("weatherWidgetSettings", "openAlarmClockOff", ""),
    /**
     * The action reads showLocationCurrentName, worded in a different order from the constant
     * name, so queries must use the action text rather than the constant name.
     */
    WEATHER_WIDGETS_SHOW_CURRENT_LOCATION_NAME_ON("weatherWidgetSettings", "showLocationCurrentNameOn", ""),
    WEATHER_WIDGETS_SHOW_CURRENT_LOCATION_NAME_OFF("weatherWidgetSettings", "showLocationCurrentNameOff", ""),
    WEATHER_WIDGETS_TRANSPARENT_WIDGET_BACKGROUND_ON("weatherWidgetSettings", "transpatentBackground", ""),
    WEATHER_WIDGETS_TRANSPARENT_WIDGET_BACKGROUND_OFF("weatherWidgetSettings", "transparentBackground", "");

    /**
     * List of the constants in declaration order, built from values() once when the enum class
     * initializes.
     */
    private static final EnumEntries<WeatherWidgetSettingsEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    WeatherWidgetSettingsEvents(String screen, String action, String dialog) {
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
