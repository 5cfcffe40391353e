/*
 * refreshData, by default, runs refresh, which does nothing unless overridden.
 */
package app.theme

/**
 * A view or screen that shows themed weather and reloads when the theme changes.
 */
interface EventSubscriber {
    fun refresh() {}

    fun refreshData() {
        refresh()
    }
}
