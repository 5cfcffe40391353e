/*
 * Names the setting, explain, close and more-detail taps on the full-screen daily notification as
 * analytics events. All four use "fullScreenDailyNotification" as screen name with an empty
 * target, so getScreen rather than getTarget carries the place where the tap happened.
 */
package app.analytics;

public enum FullScreenDailyNotificationEvent implements AnalyticsEvent {
  /**
   * full screen daily notification
   */
  SETTING("fullScreenDailyNotification", "setting", ""),
  EXPLAIN("fullScreenDailyNotification", "explain", ""),
  CLOSE("fullScreenDailyNotification", "close", ""),
  MORE_DETAIL("fullScreenDailyNotification", "moreDetail", "");

  private String screenName;
  private String eventName;
  private String parentName;

  FullScreenDailyNotificationEvent(String screenName, String eventName, String parentName) {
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
