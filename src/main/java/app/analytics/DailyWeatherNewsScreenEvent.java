/*
 * Names the daily weather news screen's actions as analytics events, all under the screen name
 * "dailyWeatherNewsScreen". Top-level actions have an empty target, while the confirm buttons of
 * the pickers opened from them reuse the opening action as target, pairing each follow-up with its
 * parent step.
 */
package app.analytics;

public enum DailyWeatherNewsScreenEvent implements AnalyticsEvent {

  DAILY_WEATHER_NEWS_BACK("dailyWeatherNewsScreen", "back", ""),
  DAILY_WEATHER_NEWS_ON("dailyWeatherNewsScreen", "on", ""),
  DAILY_WEATHER_NEWS_OFF("dailyWeatherNewsScreen", "off", ""),
  DAILY_WEATHER_NEWS_SELECT_LOCATION("dailyWeatherNewsScreen", "selectLocation", ""),
  DAILY_WEATHER_NEWS_SELECT_LOCATION_DONE(
          "dailyWeatherNewsScreen",
          "done",
          "selectLocation"
  ),

  DAILY_WEATHER_NEWS_SHOW_TIME_START("dailyWeatherNewsScreen", "showTimeStart", ""),
  /**
   * Shares the action "ok" with DAILY_WEATHER_NEWS_SHOW_TIME_END_OK; only the target,
   * "showTimeStart" versus "showTimeEnd", tells the two apart.
   */
  DAILY_WEATHER_NEWS_SHOW_TIME_START_OK(
          "dailyWeatherNewsScreen",
          "ok",
          "showTimeStart"
  ),

  DAILY_WEATHER_NEWS_SHOW_TIME_END("dailyWeatherNewsScreen", "showTimeEnd", ""),
  DAILY_WEATHER_NEWS_SHOW_TIME_END_OK("dailyWeatherNewsScreen", "ok", "showTimeEnd");

  private String screenName;
  private String eventName;
  private String parentName;

  DailyWeatherNewsScreenEvent(String screenName, String eventName, String parentName) {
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
