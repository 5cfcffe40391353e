/*
 * Three visibility states: not set, visible, and hidden.
 */
package app.weather.model;

public enum VisibilityState {
    NONE,
    VISIBLE,
    HIDDEN;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
