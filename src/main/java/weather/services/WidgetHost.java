package weather.services;

/** A service that builds the notification's views and tells whether it is refreshing them now. */
public interface WidgetHost {
    boolean isCompactMode();
}
