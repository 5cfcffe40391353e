/*
 * Lists the analytics events for the buttons of the no network connection dialog.
 */
package app.analytics;

public enum  NoNetworkConnectDialogEvent implements AnalyticsEvent {
    /**
     * Screen is empty and the dialog name is held in target, so only the action tells the check
     * network and cancel buttons apart.
     */
    NO_NETWORK_CONNECT_DIALOG_CHECK_NETWORK("", "checkNetwork", "noNetworkConnectDialog"),
    NO_NETWORK_CONNECT_DIALOG_CANCEL("", "cancel"  , "noNetworkConnectDialog");

    private String screen;
    private String action;
    private String target;


    NoNetworkConnectDialogEvent(String screen, String action, String target) {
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
