/*
 * Names the two choices of the location permission explanation dialog, allow and manual search, as
 * analytics events. Both carry an empty screen, their choice as action and
 * "explainLocationPermissionDialog" as target, read back through the three AnalyticsEvent getters.
 */
package app.analytics;

public enum ExplainLocationPermissionDialogEvent implements AnalyticsEvent {
  /**
   * explain permission dialog
   */
  ALLOW(
          "",
          "allow",
          "explainLocationPermissionDialog"
  ),

  MANUAL_SEARCH(
          "",
          "manualSearch",
          "explainLocationPermissionDialog"
  );

  private String screenName;
  private String eventName;
  private String parentName;

  ExplainLocationPermissionDialogEvent(String screenName, String eventName, String parentName) {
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
