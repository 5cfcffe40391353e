/*
 * Broadcasts theme changes to registered subscribers. register and unregister edit a weak,
 * synchronized set. The notify methods loop over a copy taken under the set's lock, so a callback
 * may register or unregister without disturbing the loop. Refreshable subscribers hear the mode
 * and reload their background before the common refresh.
 */
package app.theme

import java.util.Collections
import java.util.WeakHashMap

/**
 * The in-app registry of what shows themed weather. A change of theme mode or theme reaches every
 * registered subscriber; subscribers are held weakly, so a forgotten one does not leak.
 */
object EventBus {
    /**
     * Backed by a WeakHashMap, so an entry vanishes once its subscriber is garbage collected.
     * Adding the same subscriber twice keeps a single entry.
     */
    private val subscribers: MutableSet<EventSubscriber> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun register(subscriber: EventSubscriber) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: EventSubscriber) {
        subscribers.remove(subscriber)
    }

    fun detachSubscriber(subscriber: EventSubscriber) {
        unregister(subscriber)
    }

    /** Tells one subscriber the theme mode in force now. */
    fun notifyCurrent(subscriber: Refreshable) {
        subscriber.onStatusChanged(IconThemeManager.ThemeStore.getCardState())
    }

    /** The theme mode changed: each subscriber hears the new mode, then reloads. */
    fun notifyStatusChanged(status: Int) {
        for (subscriber in snapshot()) {
            if (subscriber is Refreshable) {
                subscriber.onStatusChanged(status)
                subscriber.refreshBackground(status)
            }
            subscriber.refresh()
        }
    }

    /** The theme's pictures or icons changed: each subscriber reloads. */
    fun notifyRefresh() {
        for (subscriber in snapshot()) {
            subscriber.refresh()
        }
    }

    private fun snapshot(): List<EventSubscriber> = synchronized(subscribers) { subscribers.toList() }
}
