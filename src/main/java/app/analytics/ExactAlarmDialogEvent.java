/*
 * Names the allow and cancel taps of the exact alarm dialog as analytics events. Each constant has
 * an empty screen name, its button as action and "exactAlarmDialog" as target, which getTarget
 * reports.
 */
package app.analytics;

public enum ExactAlarmDialogEvent implements AnalyticsEvent {

  /**
   * exact alarm dialog
   */
  EXACT_ALARM_DIALOG_ALLOW("", "allow", "exactAlarmDialog"),

  EXACT_ALARM_DIALOG_CANCEL("", "cancel", "exactAlarmDialog"),
  ;

  private String screenName;
  private String eventName;
  private String parentName;

  ExactAlarmDialogEvent(String screenName, String eventName, String parentName) {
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
