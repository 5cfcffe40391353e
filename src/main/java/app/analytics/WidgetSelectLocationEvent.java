/*
 * Lists the analytics events for the widget location selection screen: going back, tapping a
 * location item and adding the widget. All three share one screen string and an empty target, so
 * the action string alone separates them.
 */
package app.analytics;

public enum WidgetSelectLocationEvent implements AnalyticsEvent {
    WIDGET_SELECT_LOCATION_BACK("widgetSelectLocationScreen", "back", ""),
    WIDGET_SELECT_LOCATION_ITEM_LOCATION("widgetSelectLocationScreen", "itemLocation", ""),
    WIDGET_SELECT_LOCATION_ADD_WIDGET("widgetSelectLocationScreen", "addWidget", "");

    private String screen;
    private String action;
    private String target;


    WidgetSelectLocationEvent(String screen, String action, String target) {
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
