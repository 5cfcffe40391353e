/*
 * Names the actions on the notification settings screen as analytics events, covering the ongoing,
 * daily and tomorrow notifications, their location pickers and their time pickers. Top-level
 * actions carry an empty target; actions inside a picker reuse the action that opened it as
 * target, so "done", "ok", "cancel" and "itemLocation" repeat across constants and only the target
 * separates them. Two layout constants use a different screen name from the rest, and the getters
 * return the stored strings as given.
 */
package app.analytics;

public enum NotificationScreenEvent implements AnalyticsEvent {

  NOTIFICATION_BACK("notificationScreen", "back", ""),

  /**
   * ongoing notification
   */
  NOTIFICATION_ONGOING_ON(
          "notificationScreen",
          "ongoingNotiOn",
          ""
  ),

  NOTIFICATION_ONGOING_OFF(
          "notificationScreen",
          "ongoingNotiOff",
          ""
  ),

  NOTIFICATION_LAYOUT(
          "notificationScreen",
          "onGoingScreenLayout",
          ""
  ),

  /**
   * Uses "onGoingScreenLayout" as the screen name, the same string NOTIFICATION_LAYOUT sends as
   * its action, so this back press is logged under that layout screen.
   */
  NOTIFICATION_LAYOUT_BACK(
          "onGoingScreenLayout",
          "back",
          ""
  ),

  /**
   * Logged under "notificationLayoutScreen", a screen name used by no other constant in this enum.
   */
  NOTIFICATION_ITEM_LAYOUT(
          "notificationLayoutScreen",
          "itemLayout",
          ""
  ),

  NOTIFICATION_ONGOING_SELECT_LOCATION(
          "notificationScreen",
          "ongoingSelectLocation",
          ""
  ),

  /**
   * Example: picking a location in the ongoing picker reports screen "notificationScreen", action
   * "itemLocation", target "ongoingSelectLocation"; the daily and tomorrow pickers send the same
   * action with their own target.
   */
  NOTIFICATION_ONGOING_SELECT_LOCATION_ITEM(
          "notificationScreen",
          "itemLocation",
          "ongoingSelectLocation"
  ),

  NOTIFICATION_ONGOING_SELECT_LOCATION_DONE(
          "notificationScreen",
          "done",
          "ongoingSelectLocation"
  ),

  /**
   * daily notification
   */
  NOTIFICATION_DAILY_NOTIFICATION_ON(
          "notificationScreen",
          "dailyNotiOn",
          ""
  ),

  NOTIFICATION_DAILY_NOTIFICATION_OFF(
          "notificationScreen",
          "dailyNotiOff",
          ""
  ),

  NOTIFICATION_DAILY_SELECT_LOCATION(
          "notificationScreen",
          "dailySelectLocation",
          ""
  ),

  NOTIFICATION_DAILY_SELECT_LOCATION_ITEM(
          "notificationScreen",
          "itemLocation",
          "dailySelectLocation"
  ),

  NOTIFICATION_DAILY_SELECT_LOCATION_DONE(
          "notificationScreen",
          "done",
          "dailySelectLocation"
  ),

  /**
   * tomorrow notification
   */
  NOTIFICATION_TOMORROW_TIME(
          "notificationScreen",
          "tomorrowTime",
          ""
  ),

  NOTIFICATION_TOMORROW_TIME_OK(
          "notificationScreen",
          "ok",
          "tomorrowTime"
  ),

  NOTIFICATION_TOMORROW_SELECT_LOCATION(
          "notificationScreen",
          "tomorrowSelectLocation",
          ""
  ),

  NOTIFICATION_TOMORROW_SELECT_LOCATION_ITEM(
          "notificationScreen",
          "itemLocation",
          "tomorrowSelectLocation"
  ),

  NOTIFICATION_TOMORROW_ON(
          "notificationScreen",
          "tomorrowNotiOn",
          ""
  ),

  NOTIFICATION_TOMORROW_OFF(
          "notificationScreen",
          "tomorrowNotiOff",
          ""
  ),

  NOTIFICATION_TOMORROW_SELECT_LOCATION_DONE(
          "notificationScreen",
          "done",
          "tomorrowSelectLocation"
  ),

  NOTIFICATION_DAILY_MORNING_TIME(
          "notificationScreen",
          "dailyMorningTime",
          ""
  ),

  /**
   * Cancel and ok of the morning time picker carry target "dailyMorningTime"; the afternoon pair
   * below mirrors them with "dailyAfternoonTime".
   */
  NOTIFICATION_DAILY_MORNING_TIME_CANCEL(
          "notificationScreen",
          "cancel",
          "dailyMorningTime"
  ),

  NOTIFICATION_DAILY_MORNING_TIME_OK(
          "notificationScreen",
          "ok",
          "dailyMorningTime"
  ),

  NOTIFICATION_DAILY_AFTERNOON_TIME(
          "notificationScreen",
          "dailyAfternoonTime",
          ""
  ),

  NOTIFICATION_DAILY_AFTERNOON_TIME_CANCEL(
          "notificationScreen",
          "cancel",
          "dailyAfternoonTime"
  ),

  NOTIFICATION_DAILY_AFTERNOON_TIME_OK(
          "notificationScreen",
          "ok",
          "dailyAfternoonTime"
  ),
  ;

  private String screenName;
  private String eventName;
  private String parentName;

  NotificationScreenEvent(String screenName, String eventName, String parentName) {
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
