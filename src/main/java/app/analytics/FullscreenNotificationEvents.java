/*
 * Analytics events for a fullscreen notification dialog, with four actions: allow, cancel,
 * permissionAllowed and permissionDenied. Each constant leaves the screen empty and sets the
 * target to fullscreenNotificationDialog, and the getters return these stored strings as given.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FullscreenNotificationEvents implements AnalyticsEvent {

    FULLSCREEN_NOTIFICATION_DIALOG_ALLOW ("", "allow", "fullscreenNotificationDialog"),
    FULLSCREEN_NOTIFICATION_DIALOG_CANCEL("", "cancel", "fullscreenNotificationDialog"),
    FULLSCREEN_NOTIFICATION_DIALOG_PERMISSION_ALLOWED("", "permissionAllowed", "fullscreenNotificationDialog"),
    FULLSCREEN_NOTIFICATION_DIALOG_PERMISSION_DENIED("", "permissionDenied", "fullscreenNotificationDialog");

    private static final EnumEntries<FullscreenNotificationEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    FullscreenNotificationEvents(String screen, String action, String dialog) {
        this.screen = screen;
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * The dialog string serves as the event target and is the same for all four constants, so only
     * the action separates them.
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
