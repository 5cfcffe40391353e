/*
 * Names the ok, detail and settings taps of the daily weather news dialog as analytics events.
 * Unlike the dialog enums that put the dialog name in the target, these put
 * "dailyWeatherNewsDialog" in the screen name and leave the target empty.
 */
package app.analytics;

public enum DailyWeatherNewsDialogEvent implements AnalyticsEvent {

  /**
   * daily weather news dialog
   */
  DAILY_WEATHER_NEWS_OK("dailyWeatherNewsDialog", "ok", ""),
  DAILY_WEATHER_NEWS_DETAIL("dailyWeatherNewsDialog", "detail", ""),
  DAILY_WEATHER_NEWS_SETTINGS("dailyWeatherNewsDialog", "settings", "");

  private String screenName;
  private String eventName;
  private String parentName;

  DailyWeatherNewsDialogEvent(String screenName, String eventName, String parentName) {
    this.screenName = screenName;
    this.eventName = eventName;
    this.parentName = parentName;
  }

  @Override
  public String getTarget() {
    return parentName;
  }

  @Override
  public String getAction() {
    return eventName;
  }

  @Override
  public String getScreen() {
    return screenName;
  }
}
