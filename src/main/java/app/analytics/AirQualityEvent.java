/*
 * Names the analytics events for the air quality and air pollution level screens. Each constant is
 * a fixed screen, action and target triple, stored once when the enum loads and returned unchanged
 * by the AnalyticsEvent getters.
 */
package app.analytics;

public enum AirQualityEvent implements AnalyticsEvent {

    AIR_QUALITY_SCREEN_BACK("airQualityScreen", "back", ""),
    AIR_QUALITY_AIR_POLLUTION_SCREEN_BACK("airPollutionLevelScreen", "back", ""),
    AIR_QUALITY_SCREEN_CURRENT_AIR_QUALITY("airQualityScreen", "currentAirQuality", ""),
    AIR_QUALITY_SCREEN_CLICK_ITEM_HEALTH_TIPS("airQualityScreen", "clickItemHealthTips", ""),

    /**
     * The three history constants share the airQualityScreen screen and differ only in action, so
     * the action string is what separates AQI, PM2.5 and CO history taps.
     */
    AIR_QUALITY_SCREEN_HISTORY_AQI   ("airQualityScreen", "historyAqi"   , ""),
    AIR_QUALITY_SCREEN_HISTORY_PM25  ("airQualityScreen", "historyPM2.5"  , ""),
    AIR_QUALITY_SCREEN_HISTORY_CO    ("airQualityScreen", "historyCO"    , ""),
    AIR_QUALITY_SCREEN_CLICK_ITEM_HISTORY("airQualityScreen", "clickItemHistory"  , "");

    private String screen;
    private String action;
    private String target;


    AirQualityEvent(String screen, String action, String target) {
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
