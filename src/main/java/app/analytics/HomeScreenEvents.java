/*
 * Catalogue of analytics events raised from the home screen, each constant pairing a screen and
 * action string with a target that names the originating dialog or view, or is empty for plain
 * taps. Most constants report screen homeScreen, with the exceptions marked where they occur. The
 * three getters return the stored strings, and setAction can replace a constant's action at
 * runtime.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeScreenEvents implements AnalyticsEvent {

    HOME_BACK("homeScreen", "back", ""),
    HOME_MENU("homeScreen", "menu", ""),
    HOME_DETECT_CURRENT_LOCATION("homeScreen", "dectectCurrentLocation", ""),
    HOME_MANAGE_LOCATION("homeScreen", "manageLocation", ""),
    HOME_TAB_RADAR("homeScreen", "tabRadar", ""),
    HOME_TAB_NOW("homeScreen", "tabNow", ""),
    HOME_TAB_DAILY("homeScreen", "tabDaily", ""),
    HOME_TAB_HOURLY("homeScreen", "tabHourly", ""),
    HOME_LOCK_SCREEN_OFF("homeScreen", "lockScreenOff", ""),
    HOME_LOCK_SCREEN_ON("homeScreen", "lockScreenOn", ""),
    /**
     * Location permission answers keep screen homeScreen and put locationPermissionDialog in the
     * target, so allow and doNotAllow are read together with that target.
     */
    HOME_LOCATION_PERMISSION_ALLOW("homeScreen", "allow", "locationPermissionDialog"),
    HOME_LOCATION_PERMISSION_DO_NOT_ALLOW("homeScreen", "doNotAllow", "locationPermissionDialog"),
    HOME_GIFT_ADS("homeScreen", "giftAds", ""),
    HOME_THEMES("homeScreen", "themes", ""),
    HOME_ADD_LOCATION("homeScreen", "addLocation", ""),
    HOME_SWIPE("homeScreen", "swipe", ""),
    HOME_48_HOURS("homeScreen", "48Hours", ""),
    HOME_30_DAYS("homeScreen", "30Days", ""),
    /**
     * Reports hourlyScreen, not homeScreen, so analytics grouped by screen count this tap with the
     * hourly screen.
     */
    HOME_CHART_EXPAND("hourlyScreen", "homeChartExpand", ""),
    /**
     * Eight rows, today then day 2 through day 8; the action text carries the row position, e.g.
     * the fourth row sends dailyForecastDay4.
     */
    HOME_DAILY_FORECAST_TODAY("homeScreen", "dailyForecastToday", ""),
    HOME_DAILY_FORECAST_DAY_2("homeScreen", "dailyForecastDay2", ""),
    HOME_DAILY_FORECAST_DAY_3("homeScreen", "dailyForecastDay3", ""),
    HOME_DAILY_FORECAST_DAY_4("homeScreen", "dailyForecastDay4", ""),
    HOME_DAILY_FORECAST_DAY_5("homeScreen", "dailyForecastDay5", ""),
    HOME_DAILY_FORECAST_DAY_6("homeScreen", "dailyForecastDay6", ""),
    HOME_DAILY_FORECAST_DAY_7("homeScreen", "dailyForecastDay7", ""),
    HOME_DAILY_FORECAST_DAY_8("homeScreen", "dailyForecastDay8", ""),
    HOME_WEATHER_WARNING_RAIN_PROBABILITY("homeScreen", "weatherWarningRainProbability", ""),
    HOME_WEATHER_WARNING_HUMIDITY("homeScreen", "weatherWarningHumidity", ""),
    HOME_WEATHER_WARNING_AQI("homeScreen", "weatherWarningAqi", ""),
    HOME_WEATHER_WARNING_UV("homeScreen", "weatherWarningUv", ""),
    HOME_WEATHER_WARNING_30_DAYS("homeScreen", "weatherWarning30Days", ""),
    HOME_WEATHER_WARNING_RADAR("homeScreen", "weatherWarningRadar", ""),
    /**
     * The info actions here and the infoItem actions below cover the same twelve details in the
     * same order, rain probability through ozone, so each detail appears in both sets.
     */
    HOME_DETAILS_INFO_RAIN_PROBABILITY("homeScreen", "infoRainProbability", ""),
    HOME_DETAILS_INFO_PRECIPITATION("homeScreen", "infoPrecipitation", ""),
    HOME_DETAILS_INFO_HUMIDITY("homeScreen", "infoHumidity", ""),
    HOME_DETAILS_INFO_UV_INDEX("homeScreen", "infoUvIndex", ""),
    HOME_DETAILS_INFO_CLOUD_COVER("homeScreen", "infoCloudCover", ""),
    HOME_DETAILS_INFO_VISIBILITY("homeScreen", "infoVisibility", ""),
    HOME_DETAILS_INFO_WIN_SPEED("homeScreen", "infoWindSpeed", ""),
    HOME_DETAILS_INFO_WIND_DIRECTION("homeScreen", "infoWindDirection", ""),
    HOME_DETAILS_INFO_WIND_CHILL("homeScreen", "infoWindChill", ""),
    HOME_DETAILS_INFO_DEW_POINT("homeScreen", "infoDewPoint", ""),
    HOME_DETAILS_INFO_PRESSURE("homeScreen", "infoPressure", ""),
    HOME_DETAILS_INFO_OZONE("homeScreen", "infoOzone", ""),
    HOME_DETAILS_INFO_ITEM_RAIN_PROBABILITY("homeScreen", "infoItemRainProbability", ""),
    HOME_DETAILS_INFO_ITEM_PRECIPITATION("homeScreen", "infoItemPrecipitation", ""),
    HOME_DETAILS_INFO_ITEM_HUMIDITY("homeScreen", "infoItemHumidity", ""),
    HOME_DETAILS_INFO_ITEM_UV_INDEX("homeScreen", "infoItemUvIndex", ""),
    HOME_DETAILS_INFO_ITEM_CLOUD_COVER("homeScreen", "infoItemCloudCover", ""),
    HOME_DETAILS_INFO_ITEM_VISIBILITY("homeScreen", "infoItemVisibility", ""),
    HOME_DETAILS_INFO_ITEM_WIN_SPEED("homeScreen", "infoItemWindSpeed", ""),
    HOME_DETAILS_INFO_ITEM_WIND_DIRECTION("homeScreen", "infoItemWindDirection", ""),
    HOME_DETAILS_INFO_ITEM_WIND_CHILL("homeScreen", "infoItemWindChill", ""),
    HOME_DETAILS_INFO_ITEM_DEW_POINT("homeScreen", "infoItemDewPoint", ""),
    HOME_DETAILS_INFO_ITEM_PRESSURE("homeScreen", "infoItemPressure", ""),
    HOME_DETAILS_INFO_ITEM_OZONE("homeScreen", "infoItemOzone", ""),
    HOME_RADAR("homeScreen", "homeRadar", ""),
    HOME_AIR_QUALITY_DETAIL("homeScreen", "zalnoDex", ""),
    /**
     * Reports airQualityView as its screen rather than homeScreen.
     */
    HOME_AIR_QUALITY_INFO_AIR_POLLUTION_LEVEL("airQualityView", "infoAirPollutionLevel", ""),
    HOME_AIR_QUALITY_TIPS_HEALTH_MORE("homeScreen", "moreAirQualityTipsHealth", ""),
    HOME_AIR_QUALITY_MORE("homeScreen", "moreAirQuality", ""),
    HOME_DAILY_FORECAST_MORE("homeScreen", "more30DaysDailyForecast", ""),
    HOME_HOURLY_FORECAST_MORE("homeScreen", "moreHourlyForecast", ""),
    HOME_RADAR_MORE("homeScreen", "moreRadar", ""),
    HOME_SUN_MOON_MORE("homeScreen", "more30DaysMoonPhase", ""),
    HOME_HIDE_WIDGETS_VIEW("homeScreen", "hideHomeWidgetsView", ""),
    /**
     * The cancel action is shared with HOME_RUNNING_BACKGROUND_PERMISSION_CANCEL; only the target,
     * hideHomeWidgetsView versus runningBackgroundPermission, tells the two apart.
     */
    HOME_HIDE_WIDGETS_VIEW_YES("homeScreen", "yes", "hideHomeWidgetsView"),
    HOME_HIDE_WIDGETS_VIEW_CANCEL("homeScreen", "cancel", "hideHomeWidgetsView"),
    HOME_WIDGETS_VIEW_SWIPE_WIDGET("homeScreen", "swipeWidget", ""),
    HOME_WIDGETS_VIEW_MORE_WIDGETS("homeScreen", "moreWidgets", ""),
    HOME_WIDGETS_VIEW_ADD_WIDGET("homeScreen", "addWidget", ""),
    HOME_RUNNING_BACKGROUND_PERMISSION_ENABLE("homeScreen", "enable", "runningBackgroundPermission"),
    HOME_RUNNING_BACKGROUND_PERMISSION_CANCEL("homeScreen", "cancel", "runningBackgroundPermission");

    private static final EnumEntries<HomeScreenEvents> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Screen and dialog are set once in the constructor; action is also written by setAction.
     */
    private String screen;
    private String action;
    private String dialog;

    HomeScreenEvents(String screen, String action, String dialog) {
        this.screen = screen;
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Returns the dialog string, which is the empty string rather than null for every plain tap
     * declared here.
     */
    @Override
    public String getTarget() {
        return dialog;
    }

    @Override
    public String getAction() {
        return action;
    }

    /**
     * Enum constants are single shared instances, so this changes the action for every later use
     * of the constant across the process, e.g. after HOME_SWIPE.setAction("x") each HOME_SWIPE
     * event reports x until set again. The field is not volatile and the method is unsynchronized,
     * so another thread is not guaranteed to see the new value at once.
     */
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getScreen() {
        return screen;
    }
}
