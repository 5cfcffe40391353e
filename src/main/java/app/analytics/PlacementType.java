/*
 * Maps placement names, such as the app icon, widgets, the daily and tomorrow notifications with
 * their full-screen buttons, the ongoing and weather warning notifications, the lock screen, daily
 * news and alerts, to the short snake_case keys returned by getKey.
 */
package app.analytics;

public enum PlacementType {
  APP_ICON("app_icon"),
  WIDGET("widget"),
  WIDGET_SETTING("widget_setting"),
  NOTIFY_DAILY("noti_daily"),
  NOTIFY_DAILY_FULL_MORE("noti_daily_full_more"),
  NOTIFY_DAILY_FULL_EXPLAIN("noti_daily_full_explain"),
  NOTIFY_DAILY_FULL_SETTING("noti_daily_full_setting"),

  NOTIFY_TOMORROW("noti_tomorrow"),
  NOTIFY_TOMORROW_FULL_MORE("noti_tomorrow_full_more"),
  NOTIFY_TOMORROW_FULL_EXPLAIN("noti_tomorrow_full_explain"),
  NOTIFY_TOMORROW_FULL_SETTING("noti_tomorrow_full_setting"),

  NOTIFY_ONGOING("notify_ongoing"),

  NOTIFY_WEATHER_WARNING("notify_weather_warning"),

  LOCK_SCREEN("lock_screen"),
  DAILY_NEWS("daily_news"),
  ALERT("alert"),
  ;

  private final String key;

  PlacementType(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }
}
