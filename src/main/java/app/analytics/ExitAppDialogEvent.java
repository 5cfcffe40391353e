/*
 * Names the exit app dialog's actions as analytics events: checking or unchecking never-ask-again,
 * yes and cancel. Every constant has an empty screen name and "exitAppDialog" as target.
 */
package app.analytics;

public enum ExitAppDialogEvent implements AnalyticsEvent {

  /**
   * exit dialog
   */
  ENABLE_GPS_DIALOG_NEVER_ASK_AGAIN_CHECK("", "neverAskAgainCheck", "exitAppDialog"),
  /**
   * neverAskAgainCheck and neverAskAgainUncheck are separate action strings, so the action alone
   * shows which way the checkbox went.
   */
  ENABLE_GPS_DIALOG_NEVER_ASK_AGAIN_UNCHECK("", "neverAskAgainUncheck", "exitAppDialog"),
  ENABLE_GPS_DIALOG_YES("", "yes", "exitAppDialog"),
  ENABLE_GPS_DIALOG_CANCEL("", "cancel", "exitAppDialog");

  private String screenName;
  private String eventName;
  private String parentName;

  ExitAppDialogEvent(String screenName, String eventName, String parentName) {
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
