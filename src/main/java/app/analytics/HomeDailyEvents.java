/*
 * Single analytics event for the homeDaily screen, with action more30Days and an empty target,
 * exposed unchanged through the three getters.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeDailyEvents implements AnalyticsEvent {

    TAB_DAILY_MORE_30DAYS("homeDaily", "more30Days", "");

    private static final EnumEntries<HomeDailyEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    /**
     * Stores the strings as given, with no null or empty check, so the empty third argument
     * reaches getTarget as is.
     */
    HomeDailyEvents(String screen, String action, String dialog) {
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
