/*
 * Each constant names one unit, format or radar-layer setting whose change subscribers react to.
 */
package event;

/** Which setting changed: posted alone on the EventBus, or as the list of a UNIT_SETTING_CHANGED MessageEvent. */
public enum SettingEvent {
    TEMPERATURE_FORMAT_CHANGED,
    TIME_FORMAT_CHANGED,
    DATE_FORMAT_CHANGED,
    WIND_SPEED_UNIT_CHANGED,
    VISIBILITY_SPEED_UNIT_CHANGED,
    PRESSURE_UNIT_CHANGED,
    PRECIPITATION_UNIT_CHANGED,
    RADAR_LAYER_TYPE_CHANGED
}
