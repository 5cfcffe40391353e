/*
 * Adds theme and weather hooks to EventSubscriber; an implementer overrides only the hooks it
 * needs.
 */
package app.theme

/**
 * A view, screen or service that follows the theme mode (1001 light, 1002 dark) and the weather it
 * shows; each hook does nothing unless overridden.
 */
interface Refreshable : EventSubscriber {
    fun onStatusChanged(status: Int) {}

    fun reset() {}

    fun refreshById(id: Int) {}

    fun refreshBackground(cardState: Int) {}

    fun onWeatherRefresh() {}
}
