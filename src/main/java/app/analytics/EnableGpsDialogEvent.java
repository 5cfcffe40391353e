/*
 * Names the enable and cancel taps of the enable-GPS dialog as analytics events, with an empty
 * screen name, the tapped button as action and "enableGpsDialog" as target; the getters return
 * these strings unchanged.
 */
package app.analytics;

public enum EnableGpsDialogEvent implements AnalyticsEvent {

  ENABLE_GPS_DIALOG_ENABLE("","enable", "enableGpsDialog"),
  ENABLE_GPS_DIALOG_CANCEL("","cancel", "enableGpsDialog");

  private String screenName;
  private String eventName;
  private String parentName;

  EnableGpsDialogEvent(String screenName, String eventName, String parentName) {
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
