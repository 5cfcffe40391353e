/*
 * Lists the two analytics events fired from the background detection info dialog, each stored as
 * fixed screen, action and target strings.
 */
package app.analytics;

public enum BackgroundDetectionInfoDialogEvent implements AnalyticsEvent {
    /**
     * Both constants leave screen empty and carry the dialog name as target, so only the action
     * tells them apart.
     */
    GOT_IT("", "gotIt", "backgroundDetectionInfoDialog"),
    PRIVACY_POLICY("", "privacyPolicy" , "backgroundDetectionInfoDialog");

    private String screen;
    private String action;
    private String target;


    BackgroundDetectionInfoDialogEvent(String screen, String action, String target) {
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
