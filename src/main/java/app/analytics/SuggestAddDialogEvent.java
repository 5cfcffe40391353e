/*
 * Names the swipe, more-widgets and add-widget actions of the suggest-add dialog as analytics
 * events, with an empty screen and "suggestAddDialog" as target.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public enum SuggestAddDialogEvent implements AnalyticsEvent {

  SWIPE_WIDGET(
          "",
          "swipeWidget",
          "suggestAddDialog"
  ),
  MORE_WIDGET(
          "",
          "moreWidgets",
          "suggestAddDialog"
  ),
  ADD_WIDGET(
          "",
          "addWidget",
          "suggestAddDialog"
  );

  private String screenName;
  private String eventName;
  private String parentName;

  SuggestAddDialogEvent(String screenName, String eventName, String parentName) {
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

  /**
   * Enum constants are single shared instances, so a new name set here changes what getAction
   * returns for that constant everywhere in the process until it is set again; null is rejected.
   */
  public void setEventName(String eventName) {
    Intrinsics.checkNotNullParameter(eventName, "<set-?>");
    this.eventName = eventName;
  }
}
