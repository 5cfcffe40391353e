/*
 * Lists the actions on the custom layout screen as analytics events: back, done, showing or hiding
 * the radar, air quality and home screen widget sections, and changing the order. Every constant
 * shares the screen name "customLayoutScreen" and an empty target, so only the action string tells
 * them apart.
 */
package app.analytics;

public enum CustomLayoutScreenEvent implements AnalyticsEvent {

  CUSTOM_LAYOUT_BACK("customLayoutScreen", "back", ""),
  CUSTOM_LAYOUT_DONE("customLayoutScreen", "done", ""),
  CUSTOM_LAYOUT_LAYOUT_RADAR_SHOW("customLayoutScreen", "radarShow", ""),
  CUSTOM_LAYOUT_LAYOUT_RADAR_HIDE("customLayoutScreen", "radarHide", ""),
  CUSTOM_LAYOUT_LAYOUT_AIR_QUALITY_SHOW("customLayoutScreen", "airQualityShow", ""),
  CUSTOM_LAYOUT_LAYOUT_AIR_QUALITY_HIDE("customLayoutScreen", "airQualityHide", ""),
  CUSTOM_LAYOUT_LAYOUT_HOME_SCREEN_WIDGET_SHOW("customLayoutScreen", "homeScreenWidgetShow", ""),
  CUSTOM_LAYOUT_LAYOUT_HOME_SCREEN_WIDGET_HIDE("customLayoutScreen", "homeScreenWidgetHide", ""),
  CUSTOM_LAYOUT_CHANGE_ORDER("customLayoutScreen", "changeOrder", "");

  private String screenName;
  private String eventName;
  private String parentName;

  CustomLayoutScreenEvent(String screenName, String eventName, String parentName) {
    this.screenName = screenName;
    this.eventName = eventName;
    this.parentName = parentName;
  }

  /**
   * Returns parentName, which is empty for every constant in this enum.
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
