/*
 * Analytics events for the weather warning dialog: expand, collapse and view-detail actions for
 * each of four warning kinds, rain probability, humidity, AQI and UV, plus a show event. Screen is
 * always empty and target always weatherWarningDialog, so consumers key these by target and
 * action.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeatherWarningDialogEvents implements AnalyticsEvent {

    /**
     * Expand, collapse and view-detail each list one constant per warning kind in the same order,
     * rain probability, humidity, AQI, UV, so a new kind needs three constants.
     */
    EXPAND_RAIN_PROBABILITY("", "expandRainProbability", "weatherWarningDialog"),
    EXPAND_HUMIDITY("", "expandHumidity", "weatherWarningDialog"),
    EXPAND_AQI("", "expandAqi", "weatherWarningDialog"),
    EXPAND_UV("", "expandUv", "weatherWarningDialog"),
    /**
     * Sends action show, not an expand action, although it is grouped with the expand constants.
     */
    EXPAND_SHOW("", "show", "weatherWarningDialog"),
    COLLAPSE_RAIN_PROBABILITY("", "collapseRainProbability", "weatherWarningDialog"),
    COLLAPSE_HUMIDITY("", "collapseHumidity", "weatherWarningDialog"),
    COLLAPSE_AQI("", "collapseAqi", "weatherWarningDialog"),
    COLLAPSE_UV("", "collapseUv", "weatherWarningDialog"),
    VIEW_DETAIL_RAIN_PROBABILITY("", "viewDetailRainProbability", "weatherWarningDialog"),
    VIEW_DETAIL_HUMIDITY("", "viewDetailHumidity", "weatherWarningDialog"),
    VIEW_DETAIL_AQI("", "viewDetailAqi", "weatherWarningDialog"),
    VIEW_DETAIL_UV("", "viewDetailUv", "weatherWarningDialog");

    private static final EnumEntries<WeatherWarningDialogEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    WeatherWarningDialogEvents(String screen, String action, String dialog) {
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
