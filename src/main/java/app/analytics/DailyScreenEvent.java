/*
 * Names the daily screen's taps as analytics events: back, a daily list item, today, and one
 * constant per weekday from Monday to Sunday. Each constant stores the screen name "dailyScreen",
 * a distinct action string and an empty target, and the getters return those strings as given.
 */
package app.analytics;

public enum DailyScreenEvent implements AnalyticsEvent {
  DAILY_SCREEN_BACK(
          "dailyScreen",
          "back",
          ""
  ),
  DAILY_SCREEN_DAILY_ITEM(
          "dailyScreen",
          "dailyItem",
          ""
  ),
  DAILY_SCREEN_TODAY("dailyScreen",
          "dailyToday",
          ""
  ),

  /**
   * The seven weekday constants follow the pattern daily plus the capitalised day name; for
   * example DAILY_SCREEN_FRIDAY sends the action "dailyFriday".
   */
  DAILY_SCREEN_MONDAY(
          "dailyScreen",
          "dailyMonday",
          ""
  ),

  DAILY_SCREEN_TUESDAY(
          "dailyScreen",
          "dailyTuesday",
          ""
  ),

  DAILY_SCREEN_WEDNESDAY(
          "dailyScreen",
          "dailyWednesday",
          ""
  ),

  DAILY_SCREEN_THURSDAY(
          "dailyScreen",
          "dailyThursday",
          ""
  ),

  DAILY_SCREEN_FRIDAY(
          "dailyScreen",
          "dailyFriday",
          ""
  ),

  DAILY_SCREEN_SATURDAY(
          "dailyScreen",
          "dailySaturday",
          ""
  ),

  DAILY_SCREEN_SUNDAY(
          "dailyScreen",
          "dailySunday",
          ""
  ),
  ;

  private String screenName;
  private String eventName;
  private String parentName;

  DailyScreenEvent(String screenName, String eventName, String parentName) {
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
