/*
 * Offers a static move hook taking a listener and two positions.
 */
package app.notification;

public final class ItemMoveUtils {
    // No-op.
    public static void move(SwipeCallback.SwipeListener listener, int fromPosition, int toPosition) {
    }
}
