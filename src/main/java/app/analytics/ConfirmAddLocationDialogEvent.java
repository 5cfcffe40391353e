/*
 * Tags the cancel and add taps of the confirm-add-location dialog as analytics events; each
 * constant stores three strings that the AnalyticsEvent getters return unchanged.
 */
package app.analytics;

public enum ConfirmAddLocationDialogEvent implements AnalyticsEvent {
  /**
   * confirm add location dialog
   */
  CANCEL(
          "",
          "cancel",
          "confirmAddLocationDialog"
  ),

  ADD(
          "",
          "add",
          "confirmAddLocationDialog"
  ),
  ;

  private String screenName;
  private String eventName;
  private String parentName;

  ConfirmAddLocationDialogEvent(String screenName, String eventName, String parentName) {
    this.screenName = screenName;
    this.eventName = eventName;
    this.parentName = parentName;
  }

  /**
   * The dialog name sits in parentName, so getTarget reports it while getScreen stays empty.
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
