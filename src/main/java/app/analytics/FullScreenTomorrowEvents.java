/*
 * Analytics events for the fullScreenTomorrowNotification screen; every constant shares that
 * screen string and an empty target, so consumers tell them apart by action alone.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FullScreenTomorrowEvents implements AnalyticsEvent {

    SETTING("fullScreenTomorrowNotification", "setting", ""),
    EXPLAIN("fullScreenTomorrowNotification", "explain", ""),
    CLOSE("fullScreenTomorrowNotification", "close", ""),
    MORE_DETAIL("fullScreenTomorrowNotification", "moreDetail", "");

    private static final EnumEntries<FullScreenTomorrowEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    FullScreenTomorrowEvents(String screen, String action, String dialog) {
        this.screen = screen;
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Returns the third constructor argument, which is the empty string for all four constants
     * here, so callers receive "" rather than null as the target.
     */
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
