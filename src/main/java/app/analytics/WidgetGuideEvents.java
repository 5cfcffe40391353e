/*
 * Analytics events for the widget guide screen: back, setting, slide, next, previous and okGotIt
 * actions, all under screen widgetGuide with an empty target.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetGuideEvents implements AnalyticsEvent {

    WEATHER_WIDGETS_GUIDE_BACK("widgetGuide", "back", ""),
    /**
     * The action is setting, singular, while WeatherWidgetsEvents uses settings for its settings
     * tap; matching must use each exact string.
     */
    WEATHER_WIDGETS_GUIDE_SETTINGS("widgetGuide", "setting", ""),
    WEATHER_WIDGETS_GUIDE_SLIDE("widgetGuide", "slide", ""),
    WEATHER_WIDGETS_GUIDE_NEXT("widgetGuide", "next", ""),
    WEATHER_WIDGETS_GUIDE_PREVIOUS("widgetGuide", "previous", ""),
    WEATHER_WIDGETS_GUIDE_OK_GOT_IT("widgetGuide", "okGotIt", "");

    private static final EnumEntries<WidgetGuideEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    WidgetGuideEvents(String screen, String action, String dialog) {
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
