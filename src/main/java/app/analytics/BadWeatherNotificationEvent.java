/*
 * Enumerates the analytics events for the bad weather warning notification settings screen. Every
 * constant uses the same screen string, so events differ by action and, for the location picker,
 * also by target. The constructor stores each triple and the getters return it unchanged.
 */
package app.analytics;

public enum BadWeatherNotificationEvent implements AnalyticsEvent {
    BACK("notificationBadWeatherWarningScreen", "back", ""),

    /**
     * Each switch has separate on and off constants with their own actions, so an event records
     * which way the toggle went instead of just that it changed.
     */
    ON("notificationBadWeatherWarningScreen", "badWeatherWarningNotiOn", ""),
    OFF("notificationBadWeatherWarningScreen", "badWeatherWarningNotiOff", ""),

    LOCATION_WARNING("notificationBadWeatherWarningScreen", "locationToWarning", ""),

    /**
     * These two carry selectLocation as target, marking taps inside the location picker opened
     * from this screen.
     */
    SELECT_LOCATION_DONE("notificationBadWeatherWarningScreen", "done", "selectLocation"),
    SELECT_LOCATION_ITEM("notificationBadWeatherWarningScreen", "itemLocation", "selectLocation"),

    HUMIDITY_ON("notificationBadWeatherWarningScreen", "humidityOn", ""),
    HUMIDITY_OFF("notificationBadWeatherWarningScreen", "humidityOff", ""),

    RAIN_PROBABILITY_ON("notificationBadWeatherWarningScreen", "rainProbabilityOn", ""),
    RAIN_PROBABILITY_OFF("notificationBadWeatherWarningScreen", "rainProbabilityOff", ""),

    UV_ON("notificationBadWeatherWarningScreen", "uvOn", ""),
    UV_OFF("notificationBadWeatherWarningScreen", "uvOff", ""),

    AIR_QUALITY_ON("notificationBadWeatherWarningScreen", "airQualityOn", ""),
    AIR_QUALITY_OFF("notificationBadWeatherWarningScreen", "airQualityOff", "");

    private String screen;
    private String action;
    private String target;


    BadWeatherNotificationEvent(String screen, String action, String target) {
        this.screen = screen;
        this.action = action;
        this.target = target;
    }


    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getScreen() {
        return screen;
    }
}
