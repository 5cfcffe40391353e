/*
 * Enumerates the analytics events for taps on a widget's controls, such as settings, date, time,
 * refresh, warning and the hourly or daily lists. Each uses widget as its screen and an empty
 * target. The constructor fixes the triple and the getters return it.
 */
package app.analytics;

public enum WidgetSettingEvent implements AnalyticsEvent {
    WIDGET_SETTING("widget", "setting", ""),
    WIDGET_DATE("widget", "date", ""),
    WIDGET_TIME("widget", "time", ""),
    WIDGET_REFRESH("widget", "refresh", ""),
    WIDGET_WARNING("widget", "warning", ""),
    WIDGET_LIST_HOURLY("widget", "listHourly", ""),
    WIDGET_LIST_DAILY("widget", "listDaily", "");

    private String screen;
    private String action;
    private String target;


    WidgetSettingEvent(String screen, String action, String target) {
        this.screen = screen;
        this.action = action;
        this.target = target;
    }


    @Override
    public String getTarget() {
        return target;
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
