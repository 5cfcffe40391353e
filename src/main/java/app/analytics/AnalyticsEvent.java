/*
 * Shared contract that lets every event enum be reported as a screen, action and target triple.
 */
package app.analytics;

public interface AnalyticsEvent {
    String getTarget();
    String getAction();
    String getScreen();
}
