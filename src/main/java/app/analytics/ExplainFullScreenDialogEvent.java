/*
 * Names the preview and close taps of the dialog that explains the full-screen daily notification
 * as analytics events. Both constants leave the screen name empty and carry
 * "explainFullScreenDailyNotificationDialog" as target.
 */
package app.analytics;

public enum ExplainFullScreenDialogEvent implements AnalyticsEvent {

  /**
   * explain full screen notification dialog
   */
  PREVIEW(
          "",
          "preview",
          "explainFullScreenDailyNotificationDialog"
  ),

  CLOSE(
          "",
          "close",
          "explainFullScreenDailyNotificationDialog"
  );

  private String screenName;
  private String eventName;
  private String parentName;

  ExplainFullScreenDialogEvent(String screenName, String eventName, String parentName) {
    this.screenName = screenName;
    this.eventName = eventName;
    this.parentName = parentName;
  }

  /**
   * Returns the same dialog name for both constants.
   */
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
