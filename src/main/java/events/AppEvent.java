/*
 * Names the app-wide signals: remote config fetched, units changed, layout or theme applied, and
 * dialogs to close or show.
 */
package events;

/** App-wide events posted on the greenrobot EventBus, alone or as the type of an event.MessageEvent. */
public enum AppEvent {
    FIREBASE_FETCH_SUCCESS,
    UNIT_SETTING_CHANGED,
    CHANGE_LAYOUT_HOME,
    CHANGE_STYLE_LAYOUT_ONGOING_NOTIFICATION,
    APPLY_ICON_THEME,
    APPLY_BACKGROUND_THEME,
    CLOSE_DIALOG_WEATHER_WARNING,
    CLOSE_ALL_DIALOG,
    SHOW_DIALOG_SUGGEST_ADD_WIDGET
}
