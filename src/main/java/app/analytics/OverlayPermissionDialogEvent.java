/*
 * Names the allow and do-not-allow answers of the overlay permission dialog as analytics events.
 * Unlike the other dialog enums in this package, both constants fill the screen name as well, with
 * "homeScreen", and put the dialog name in the target, so each event records both the screen and
 * the dialog.
 */
package app.analytics;

public enum OverlayPermissionDialogEvent implements AnalyticsEvent {

  OVERLAY_PERMISSION_ALLOW(
          "homeScreen",
          "allow",
          "overlayPermissionDialog"
  ),

  OVERLAY_PERMISSION_DO_NOT_ALLOW(
          "homeScreen",
          "doNotAllow",
          "overlayPermissionDialog"
  ),

  ;

  private String screenName;
  private String eventName;
  private String parentName;

  OverlayPermissionDialogEvent(String screenName, String eventName, String parentName) {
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
