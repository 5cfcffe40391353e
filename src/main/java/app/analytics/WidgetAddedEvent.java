/*
 * Records where a widget was added from. Each source has its own screen and an action that names
 * the source.
 */
package app.analytics;


public enum WidgetAddedEvent implements AnalyticsEvent {
    WIDGET_ADDED_FROM_HOME("homeScreen", "widgetAdded_fromHome", ""),
    WIDGET_ADDED_FROM_DIALOG_SUGGEST("suggestAddDialog", "widgetAdded_fromDialog", ""),
    WIDGET_ADDED_FROM_WIDGETS_MANAGE("weatherWidgets", "widgetAdded_fromManage", "");

    private String screen;
    private String action;
    private String target;


    WidgetAddedEvent(String screen, String action, String target) {
        this.screen = screen;
        this.action = action;
        this.target = target;
    }


    @Override
    public String getTarget() {
        return target;
    }

    /**
     * Each constant is a single shared instance, so an action set here stays in effect for every
     * later caller of getAction on that constant.
     */
    public void setAction(String action) {
        this.action = action;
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
