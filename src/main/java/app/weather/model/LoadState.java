/*
 * Three load states: no load yet, loading, and completed.
 */
package app.weather.model;

public enum LoadState {
    NONE,
    LOADING,
    COMPLETED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
