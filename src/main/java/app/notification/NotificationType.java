/*
 * Enumerates four notification kinds, from lock screen to daily news.
 */
package app.notification;

public enum NotificationType {
    LOCK_SCREEN,
    DAILY_NOTIFICATION,
    ONGOING_NOTIFICATION,
    DAILY_NEWS
}
