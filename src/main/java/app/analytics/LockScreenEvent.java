/*
 * Lists the lock-screen analytics events, each carrying a screen name, an action name and a parent
 * that getTarget reports as the event's target. Entries built through the five-argument
 * constructor pass mask 4, so their parent becomes the empty string rather than null. The settings
 * entries name "setting" as their parent instead.
 */
package app.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LockScreenEvent implements AnalyticsEvent {
    LOCK_SCREEN_OPEN_APP("lockScreen", "openApp", null, 4, null),
    LOCK_SCREEN_UNLOCK("lockScreen", "unlock", null, 4, null),
    LOCK_SCREEN_SETTING("lockScreen", "setting", null, 4, null),
    LOCK_SCREEN_SWIPE_UNLOCK("lockScreen", "swipeUnlock", null, 4, null),
    LOCK_SCREEN_SETTING_DONE("lockScreen", "done", "setting"),
    LOCK_SCREEN_SETTING_LOCK_ON("lockScreen", "lockScreenOn", "setting"),
    LOCK_SCREEN_SETTING_LOCK_OFF("lockScreen", "lockScreenOff", "setting"),
    LOCK_SCREEN_SETTING_DAILY_NOTIFICATION_ON("lockScreen", "dailyNotificationOn", "setting"),
    LOCK_SCREEN_SETTING_DAILY_NOTIFICATION_OFF("lockScreen", "dailyNotificationOff", "setting"),
    LOCK_SCREEN_ADD_LOCATION("lockScreen", "addLocation", null, 4, null);

    /**
     * Kotlin EnumEntries view of all constants, filled once from values() in the static
     * initializer below.
     */
    private static final kotlin.enums.EnumEntries ENTRIES;

    private String screen;
    private String action;
    private String parent;

    static {
        ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    /**
     * Stores the three strings exactly as given; a null parent would stay null here, so the
     * empty-string default comes only from the masked constructor.
     */
    LockScreenEvent(String screen, String action, String parent) {
        this.screen = screen;
        this.action = action;
        this.parent = parent;
    }

    // Bit 4 of the mask means the parent argument was omitted and defaults to "".
    LockScreenEvent(String screen, String action, String parent, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For LOCK_SCREEN_UNLOCK the mask is 4, so 4 & 4 = 4 is nonzero and parent becomes "" even
        // though null was passed.
        this(screen, action, (mask & 4) != 0 ? "" : parent);
    }

    @Override
    public String getTarget() {
        return this.parent;
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public String getScreen() {
        return this.screen;
    }
}
