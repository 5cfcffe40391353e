/*
 * Names the post notification dialog's events for analytics, all with an empty screen name and
 * "postNotificationDialog" as target. Two constants record the allow and cancel taps; the other
 * two, permissionAllowed and permissionDenied, are separate action strings, so a button tap and a
 * permission result can be logged as distinct events.
 */
package app.analytics;

public enum PostNotificationDialogEvent implements AnalyticsEvent {

  /**
   * post notification dialog
   */
  POST_NOTIFICATION_DIALOG_ALLOW("", "allow", "postNotificationDialog"),
  POST_NOTIFICATION_DIALOG_CANCEL("", "cancel", "postNotificationDialog"),

  POST_NOTIFICATION_DIALOG_PERMISSION_ALLOWED("", "permissionAllowed", "postNotificationDialog"),
  POST_NOTIFICATION_DIALOG_PERMISSION_DENIED("", "permissionDenied", "postNotificationDialog");

  private String screenName;
  private String eventName;
  private String parentName;

  PostNotificationDialogEvent(String screenName, String eventName, String parentName) {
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
