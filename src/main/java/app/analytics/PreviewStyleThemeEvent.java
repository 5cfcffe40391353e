/*
 * Names the theme preview's actions as analytics events: back, swipe, and the two apply choices,
 * home theme and navigation. All four use the screen name "previewStyleTheme" and an empty target,
 * so the action string alone tells which apply button was chosen.
 */
package app.analytics;

public enum PreviewStyleThemeEvent implements AnalyticsEvent {
  PREVIEW_STYLE_THEME_BACK("previewStyleTheme", "back", ""),
  PREVIEW_STYLE_THEME_SWIPE("previewStyleTheme", "swipe", ""),
  PREVIEW_STYLE_THEME_APPLY_HOME_THEME(
          "previewStyleTheme",
          "applyHomeTheme",
          ""
  ),
  PREVIEW_STYLE_THEME_APPLY_NAVIGATION(
          "previewStyleTheme",
          "applyNavigation",
          ""
  );

  private String screenName;
  private String eventName;
  private String parentName;

  PreviewStyleThemeEvent(String screenName, String eventName, String parentName) {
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
