/*
 * Holds the analytics events for the welcome screen's allow, privacy and cancel choices. Each is a
 * fixed screen and action with an empty target.
 */
package app.analytics;

public enum WelcomeEvent implements AnalyticsEvent {
    WELCOME_ALLOW("welcome", "allow", ""),
    WELCOME_PRIVACY("welcome", "privacy", ""),
    WELCOME_CANCEL("welcome", "cancel", "");

    private String screen;
    private String action;
    private String target;


    /**
     * Runs once per constant when the enum loads and fixes its three strings.
     */
    WelcomeEvent(String screen, String action, String target) {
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
