/*
 * Analytics events for the widget opacity setting screen: back, touching the seek bar, and apply,
 * all with screen widgetSettingOpacity and an empty target.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetOpacityEvents implements AnalyticsEvent {

    WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY_BACK("widgetSettingOpacity", "back", ""),
    /**
     * touchSeekbar is one fixed action string and carries no opacity value, so the chosen level is
     * not part of the event.
     */
    WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY_TOUCH_SEEKBAR("widgetSettingOpacity", "touchSeekbar", ""),
    WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY_APPLY("widgetSettingOpacity", "apply", "");

    private static final EnumEntries<WidgetOpacityEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    WidgetOpacityEvents(String screen, String action, String dialog) {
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
