/*
 * Builds one insertion-ordered set when the object loads and hands out that same set under four
 * names. All callers share one mutable instance and one order.
 */
package app.context

/**
 * The weather states the app knows, in one order: day states 1..12, then their night states
 * -1..-12 (WeatherCondition's codes). The theme preview shows one page per state, and the widget
 * background test steps through them by index.
 */
object ContextProvider {
    /**
     * Iteration gives 1, 2 … 12, then -1 … -12. So index 0 is 1, index 11 is 12 and index 12 is
     * -1.
     */
    private val weatherStates: LinkedHashSet<Int> = LinkedHashSet((1..12) + (-1 downTo -12))

    fun knownCodes(): Set<Int> = weatherStates

    fun getThemeIds(): LinkedHashSet<Int> = weatherStates

    fun getContext(): LinkedHashSet<Int> = weatherStates

    fun getWidgetIdSet(): LinkedHashSet<Int> = weatherStates
}
