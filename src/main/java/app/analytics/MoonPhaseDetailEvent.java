/*
 * Defines the analytics events for the moon phase detail screen as screen, action and target
 * strings.
 */
package app.analytics;


public enum MoonPhaseDetailEvent implements AnalyticsEvent {
    BACK("moonPhaseDetail", "back", ""),
    SELECT_MONTH_YEAR("moonPhaseDetail", "selectMonthYear" , ""),
    /**
     * The popup's ok button keeps the main screen name and names the popup in target.
     */
    SELECT_MONTH_YEAR_POPUP_OK("moonPhaseDetail", "ok" , "selectMonthYearPopup"),
    PREVIOUS_MONTH("moonPhaseDetail", "previousMonth", ""),
    NEXT_MONTH("moonPhaseDetail", "nextMonth", ""),
    CLICK_ITEM_MOON_PHASE("moonPhaseDetail", "back", "");

    private String screen;
    private String action;
    private String target;


    MoonPhaseDetailEvent(String screen, String action, String target) {
        this.screen = screen;
        this.action = action;
        this.target = target;
    }


    @Override
    public String getTarget() {
        return target;
    }

    /**
     * Each enum constant is a single shared instance. setAction therefore replaces the action that
     * every later getAction call on that constant returns, for the rest of the process.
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
