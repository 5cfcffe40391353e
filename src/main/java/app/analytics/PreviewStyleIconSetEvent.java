/*
 * Names the back and apply taps of the icon set preview as analytics events, both under the screen
 * name "previewStyleIconSet" with an empty target; the getters return the stored strings as given.
 */
package app.analytics;

public enum PreviewStyleIconSetEvent implements AnalyticsEvent {

  PREVIEW_STYLE_ICON_SET_BACK("previewStyleIconSet", "back", ""),
  PREVIEW_STYLE_ICON_SET_APPLY("previewStyleIconSet", "apply", "");

  private String screenName;
  private String eventName;
  private String parentName;

  PreviewStyleIconSetEvent(String screenName, String eventName, String parentName) {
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
