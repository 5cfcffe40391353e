/*
 * Names the style screen's actions as analytics events under the screen name "styleScreen" with an
 * empty target: back, opening the icon set or theme section, and picking one of four icon sets or
 * seven themes.
 */
package app.analytics;

public enum StyleScreenEvent implements AnalyticsEvent {

  STYLE_BACK("styleScreen", "back", ""),

  STYLE_ICON_SET("styleScreen", "iconSet", ""),

  STYLE_THEME("styleScreen", "theme", ""),

  /**
   * The default icon set reports the action "iconSet2d", not a name built from DEFAULT; the other
   * choices follow iconSet or theme plus the style name.
   */
  STYLE_ICON_SET_DEFAULT("styleScreen", "iconSet2d", ""),

  STYLE_ICON_SET_FLAT("styleScreen", "iconSetFlat", ""),

  STYLE_ICON_SET_LINE("styleScreen", "iconSetLine", ""),

  STYLE_ICON_SET_3D("styleScreen", "iconSet3d", ""),

  STYLE_THEME_SKY("styleScreen", "themeSky", ""),

  STYLE_THEME_OCEAN("styleScreen", "themeOcean", ""),

  STYLE_THEME_ART("styleScreen", "themeArt", ""),

  STYLE_THEME_COLOR("styleScreen", "themeColor", ""),

  STYLE_THEME_URBAN("styleScreen", "themeUrban", ""),

  STYLE_THEME_COUNTRY("styleScreen", "themeCountry", ""),

  STYLE_THEME_EARTH("styleScreen", "themeEarth", "");

  private String screenName;
  private String eventName;
  private String parentName;

  StyleScreenEvent(String screenName, String eventName, String parentName) {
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
