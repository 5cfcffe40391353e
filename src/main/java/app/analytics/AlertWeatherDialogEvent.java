/*
 * Holds the one analytics event for the got-it button of the weather alert dialog, kept as fixed
 * screen, action and target strings.
 */
package app.analytics;

public enum AlertWeatherDialogEvent implements AnalyticsEvent {
    /**
     * Unlike the screen events, this one leaves screen empty and puts the dialog name in target.
     */
    GOT_IT("", "gotIt", "alertWeatherDialog");

    private String screen;
    private String action;
    private String target;


    AlertWeatherDialogEvent(String screen, String action, String target) {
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
