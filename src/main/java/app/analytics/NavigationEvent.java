/*
 * Enumerates the analytics events for items in the navigation menu. Every constant uses navigation
 * as its screen. Plain menu items leave target empty. A choice made inside a prompt opened from an
 * item puts that item's name in target and a generic verb such as enable or cancel in action. The
 * constructor stores each triple and the getters only return it, so the constants stay fixed after
 * the enum loads.
 */
package app.analytics;

public enum NavigationEvent implements AnalyticsEvent {
    NAVIGATION_HOME("navigation", "home", ""),
    NAVIGATION_LOCATION_ITEM("navigation", "locationItem", ""),
    NAVIGATION_LOCATION_LIST_EXPAND("navigation", "locationListExpand", ""),
    NAVIGATION_UPDATE_PREMIUM("navigation", "updatePremium", ""),
    NAVIGATION_MANAGE_LOCATION("navigation", "manageLocation", ""),
    /**
     * Each toggle is split into separate on and off constants, so the reported action records the
     * new state.
     */
    NAVIGATION_LOCK_SCREEN_ON("navigation", "lockScreenOn", ""),
    NAVIGATION_LOCK_SCREEN_OFF("navigation", "lockScreenOff", ""),
    NAVIGATION_DARK_BACKGROUND_ON("navigation", "darkBackgroundOn", ""),
    NAVIGATION_DARK_BACKGROUND_OFF("navigation", "darkBackgroundOff", ""),

    NAVIGATION_WEATHER_ALERT_ON("navigation", "weatherAlertOn", ""),
    NAVIGATION_WEATHER_ALERT_OFF("navigation", "weatherAlertOff", ""),

    NAVIGATION_BAD_WEATHER_WARNING_ON("navigation", "badWeatherWarningOn", ""),
    NAVIGATION_BAD_WEATHER_WARNING_OFF("navigation", "badWeatherWarningOff", ""),

    NAVIGATION_SOUND_NOTIFICATION_ON("navigation", "soundNotificationOn", ""),
    NAVIGATION_SOUND_NOTIFICATION_OFF("navigation", "soundNotificationOff", ""),

    /**
     * The doNotAllow and allow answers share the target weatherAlert, which ties them to the
     * weather alert prompt.
     */
    NAVIGATION_WEATHER_ALERT_NOT_ALLOW("navigation", "doNotAllow", "weatherAlert"),
    NAVIGATION_WEATHER_ALERT_ALLOW("navigation", "allow", "weatherAlert"),


    NAVIGATION_NOTIFICATION("navigation", "notification", ""),
    NAVIGATION_NOTIFICATION_BAD_WEATHER_WARNING("navigation", "notificationBadWeatherWarning", ""),

    NAVIGATION_DAILY_WEATHER_NEW("navigation", "dailyWeatherNew", ""),
    NAVIGATION_WEATHER_RADAR("navigation", "weatherRadar", ""),
    NAVIGATION_WEATHER_WIDGET("navigation", "weatherWidgets", ""),
    NAVIGATION_WEATHER_SIDE("navigation", "weatherSide", ""),
    NAVIGATION_UNIT_SETTING("navigation", "unitSetting", ""),
    NAVIGATION_BACKGROUND_DETECT_LOCATION_ON("navigation", "backgroundDetectLocationOn", ""),
    NAVIGATION_BACKGROUND_DETECT_LOCATION_OFF("navigation", "backgroundDetectLocationOff", ""),


    NAVIGATION_STYLE("navigation", "style", ""),
    NAVIGATION_CUSTOM_LAYOUT("navigation", "customLayout", ""),
    NAVIGATION_LANGUAGE("navigation", "language", ""),
    NAVIGATION_BACKGROUND_LOCATION_PERMISSION("navigation", "backgroundLocationPermission", ""),
    NAVIGATION_RUNNING_BACKGROUND_PERMISSION("navigation", "runningBackgroundPermission", ""),

    /**
     * Here and in the miusOsPermission pair below, the same action repeats across prompts. The
     * action and target must be read together to tell which prompt was answered.
     */
    NAVIGATION_RUNNING_BACKGROUND_PERMISSION_ENABLE("navigation", "enable", "runningBackgroundPermission"),
    NAVIGATION_RUNNING_BACKGROUND_PERMISSION_CANCEL("navigation", "cancel", "runningBackgroundPermission"),


    NAVIGATION_MIUS_OS_PERMISSION("navigation", "miusOsPermission", ""),

    NAVIGATION_MIUS_OS_PERMISSION_ENABLE("navigation", "enable", "miusOsPermission"),
    NAVIGATION_MIUS_OS_PERMISSION_CANCEL("navigation", "cancel", "miusOsPermission"),

    NAVIGATION_PRIVACY_POLICY("navigation", "privacyPolicy", ""),
    NAVIGATION_REPORT_PROBLEM("navigation", "reportProblem", ""),
    NAVIGATION_RATE("navigation", "rate", ""),
    NAVIGATION_MORE_APP("navigation", "moreApp", ""),
    NAVIGATION_SHARE("navigation", "share", ""),
    /**
     * The lone semicolon after the trailing comma ends the constant list, so new constants can be
     * added above it without editing the line before.
     */
    ;

    private String screen;
    private String action;
    private String target;


    NavigationEvent(String screen, String action, String target) {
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
