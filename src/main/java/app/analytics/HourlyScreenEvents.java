/*
 * Analytics events for the hourly screen: navigation taps plus one constant per hour of the day.
 * Every constant uses screen hourlyScreen and an empty target, and the getters return the
 * constructor strings as stored.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HourlyScreenEvents implements AnalyticsEvent {

    HOURLY_SCREEN_BACK("hourlyScreen", "back", ""),
    /**
     * Sends expandHourly; expanding the chart from the home screen is a separate event,
     * HomeScreenEvents.HOME_CHART_EXPAND, with action homeChartExpand under the same hourlyScreen
     * screen.
     */
    HOURLY_SCREEN_EXPAND("hourlyScreen", "expandHourly", ""),
    HOURLY_SCREEN_HOURLY_ITEM("hourlyScreen", "hourlyItem", ""),
    /**
     * Twenty-four constants, HOUR_0 through HOUR_23, whose action is hour followed by the index;
     * because three constants precede them, HOUR_i sits at ordinal i + 3, e.g. HOUR_5 has ordinal
     * 8, and inserting a constant above shifts every one of these ordinals.
     */
    HOURLY_SCREEN_HOUR_0("hourlyScreen", "hour0", ""),
    HOURLY_SCREEN_HOUR_1("hourlyScreen", "hour1", ""),
    HOURLY_SCREEN_HOUR_2("hourlyScreen", "hour2", ""),
    HOURLY_SCREEN_HOUR_3("hourlyScreen", "hour3", ""),
    HOURLY_SCREEN_HOUR_4("hourlyScreen", "hour4", ""),
    HOURLY_SCREEN_HOUR_5("hourlyScreen", "hour5", ""),
    HOURLY_SCREEN_HOUR_6("hourlyScreen", "hour6", ""),
    HOURLY_SCREEN_HOUR_7("hourlyScreen", "hour7", ""),
    HOURLY_SCREEN_HOUR_8("hourlyScreen", "hour8", ""),
    HOURLY_SCREEN_HOUR_9("hourlyScreen", "hour9", ""),
    HOURLY_SCREEN_HOUR_10("hourlyScreen", "hour10", ""),
    HOURLY_SCREEN_HOUR_11("hourlyScreen", "hour11", ""),
    HOURLY_SCREEN_HOUR_12("hourlyScreen", "hour12", ""),
    HOURLY_SCREEN_HOUR_13("hourlyScreen", "hour13", ""),
    HOURLY_SCREEN_HOUR_14("hourlyScreen", "hour14", ""),
    HOURLY_SCREEN_HOUR_15("hourlyScreen", "hour15", ""),
    HOURLY_SCREEN_HOUR_16("hourlyScreen", "hour16", ""),
    HOURLY_SCREEN_HOUR_17("hourlyScreen", "hour17", ""),
    HOURLY_SCREEN_HOUR_18("hourlyScreen", "hour18", ""),
    HOURLY_SCREEN_HOUR_19("hourlyScreen", "hour19", ""),
    HOURLY_SCREEN_HOUR_20("hourlyScreen", "hour20", ""),
    HOURLY_SCREEN_HOUR_21("hourlyScreen", "hour21", ""),
    HOURLY_SCREEN_HOUR_22("hourlyScreen", "hour22", ""),
    HOURLY_SCREEN_HOUR_23("hourlyScreen", "hour23", "");

    private static final EnumEntries<HourlyScreenEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    HourlyScreenEvents(String screen, String action, String dialog) {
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
