/*
 * Names the single refresh action of the ongoing notification as an analytics event, with an empty
 * screen name, action "refresh" and target "ongoingNotification", which the three getters return
 * unchanged.
 */
package app.analytics;

public enum OngoingRefreshEvent implements AnalyticsEvent {

  /**
   * ongoing notification
   */
  REFRESH(
          "",
          "refresh",
          "ongoingNotification"
  );

  private String screenName;
  private String eventName;
  private String parentName;

  OngoingRefreshEvent(String screenName, String eventName, String parentName) {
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
