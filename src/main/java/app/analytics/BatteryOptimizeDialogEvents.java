/*
 * Fixed analytics events for a battery optimization dialog, each constant holding a screen, action
 * and target string that the three AnalyticsEvent getters return unchanged. Both constants leave
 * the screen empty and use ignoreBatteryOptimizeDialog as target, so they differ only by action,
 * allow or cancel.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatteryOptimizeDialogEvents implements AnalyticsEvent {

    IGNORE_BATTERY_OPTIMIZE_DIALOG_ALLOW("", "allow", "ignoreBatteryOptimizeDialog"),
    EXACT_ALARM_DIALOG_CANCEL("", "cancel", "ignoreBatteryOptimizeDialog");

    private static final EnumEntries<BatteryOptimizeDialogEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    BatteryOptimizeDialogEvents(String screen, String action, String dialog) {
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
