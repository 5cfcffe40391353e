/*
 * Pairs an AppEvent with an untyped payload; getExtraValue returns that same data object, so each
 * receiver casts it itself.
 */
package event;

import events.AppEvent;

/** An AppEvent with a value (e.g. UNIT_SETTING_CHANGED with the list of SettingEvents), posted on the EventBus. */
public class MessageEvent {
    public final AppEvent type;
    public final Object data;

    public MessageEvent(AppEvent type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getExtraValue() {
        return data;
    }
}
