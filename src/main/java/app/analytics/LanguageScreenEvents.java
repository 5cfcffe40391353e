/*
 * Analytics events for the language screen, covering an item pick and the done and cancel buttons;
 * screen is languageScreen and target is empty for all three.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LanguageScreenEvents implements AnalyticsEvent {

    /**
     * The action item carries no language identifier, so the event itself does not say which
     * language was picked.
     */
    LANGUAGE_ITEM("languageScreen", "item", ""),
    LANGUAGE_DONE("languageScreen", "done", ""),
    LANGUAGE_CANCEL("languageScreen", "cancel", "");

    private static final EnumEntries<LanguageScreenEvents> entries = EnumEntriesKt.enumEntries(values());

    private String screen;
    private String action;
    private String dialog;

    LanguageScreenEvents(String screen, String action, String dialog) {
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
