/*
 * Callback through which StyleAdapter reports every tapped style to the screen that hosts it.
 */
package notification.style;

public interface StyleSelectionListener {
    void onStyleSelected(NotificationStyle layoutNoti);
}
