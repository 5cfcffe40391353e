/*
 * Names the search location screen's actions as analytics events: clearing the text, finding more,
 * forcing a search, and tapping a popular location, a search result or a suggestion. Each constant
 * shares the screen name "searchLocationScreen" and an empty target, so the action string alone
 * tells them apart.
 */
package app.analytics;

public enum SearchLocationScreenEvent implements AnalyticsEvent {
  /**
   * search location screen
   */
  SEARCH_LOCATION_CLEAR_TEXT_SEARCH(
          "searchLocationScreen",
          "clearText",
          ""
  ), SEARCH_LOCATION_FIND_MODE(
          "searchLocationScreen",
          "findMore",
          ""
  ), SEARCH_LOCATION_FORCED_SEARCH(
          "searchLocationScreen",
          "forceSearch",
          ""
  ), SEARCH_LOCATION_ITEM_POPULAR_LOCATION(
          "searchLocationScreen",
          "itemPopularLocation",
          ""
  ), SEARCH_LOCATION_ITEM_RESULT(
          "searchLocationScreen",
          "itemSearchResult",
          ""
  ), SEARCH_LOCATION_SUGGESTION(
          "searchLocationScreen",
          "locationSuggestion",
          ""
  ),
  ;

  private String screenName;
  private String eventName;
  private String parentName;

  SearchLocationScreenEvent(String screenName, String eventName, String parentName) {
    this.screenName = screenName;
    this.eventName = eventName;
    this.parentName = parentName;
  }

  /**
   * Returns parentName, which is empty for all six constants.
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
