// The click events of the unit settings dialog (app.dialog2.UnitSettingsDialog), written from its calls.
package analytics;

/**
 * Screen unitSettingDialog; the action names the control, the target the picker it sits in (empty
 * on the dialog itself).
 */
public enum AnalyticsEvent implements app.analytics.AnalyticsEvent {
    UNIT_SETTING_DONE("done", ""),
    UNIT_SETTING_TEMPERATURE_C("temperatureC", ""),
    UNIT_SETTING_TEMPERATURE_F("temperatureF", ""),
    UNIT_SETTING_TIME_FORMAT_12("timeFormat12", ""),
    UNIT_SETTING_TIME_FORMAT_24("timeFormat24", ""),
    UNIT_SETTING_DATE_FORMAT("dateFormat", ""),
    UNIT_SETTING_DATE_FORMAT_CANCEL("cancel", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_DONE("done", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_1("dateFormat1", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_2("dateFormat2", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_3("dateFormat3", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_4("dateFormat4", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_5("dateFormat5", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_6("dateFormat6", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_7("dateFormat7", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_8("dateFormat8", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_9("dateFormat9", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_10("dateFormat10", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_11("dateFormat11", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_12("dateFormat12", "dateFormatPopup"),
    UNIT_SETTING_DATE_FORMAT_13("dateFormat13", "dateFormatPopup"),
    UNIT_SETTING_WIND_SPEED("windSpeed", ""),
    UNIT_SETTING_WIND_SPEED_CANCEL("cancel", "windSpeedPopup"),
    UNIT_SETTING_WIND_SPEED_DONE("done", "windSpeedPopup"),
    UNIT_SETTING_WIND_SPEED_KM_H("kmH", "windSpeedPopup"),
    UNIT_SETTING_WIND_SPEED_MI_H("miH", "windSpeedPopup"),
    UNIT_SETTING_WIND_SPEED_M_S("mS", "windSpeedPopup"),
    UNIT_SETTING_WIND_SPEED_KNOTS("knots", "windSpeedPopup"),
    UNIT_SETTING_WIND_SPEED_FT_S("ftS", "windSpeedPopup"),
    UNIT_SETTING_VISIBILITY("visibility", ""),
    UNIT_SETTING_VISIBILITY_CANCEL("cancel", "visibilityPopup"),
    UNIT_SETTING_VISIBILITY_DONE("done", "visibilityPopup"),
    UNIT_SETTING_VISIBILITY_KM("km", "visibilityPopup"),
    UNIT_SETTING_VISIBILITY_MILE("mile", "visibilityPopup"),
    UNIT_SETTING_PRESSURE("pressure", ""),
    UNIT_SETTING_PRESSURE_CANCEL("cancel", "pressurePopup"),
    UNIT_SETTING_PRESSURE_DONE("done", "pressurePopup"),
    UNIT_SETTING_PRESSURE_MMHG("mmHg", "pressurePopup"),
    UNIT_SETTING_PRESSURE_INHG("inHg", "pressurePopup"),
    UNIT_SETTING_PRESSURE_HPA("hPa", "pressurePopup"),
    UNIT_SETTING_PRESSURE_MBAR("mBar", "pressurePopup"),
    UNIT_SETTING_PRECIPITATION("precipitation", ""),
    UNIT_SETTING_PRECIPITATION_CANCEL("cancel", "precipitationPopup"),
    UNIT_SETTING_PRECIPITATION_DONE("done", "precipitationPopup"),
    UNIT_SETTING_PRECIPITATION_MM("mm", "precipitationPopup"),
    UNIT_SETTING_PRECIPITATION_INCH("inch", "precipitationPopup");

    private final String action;
    private final String target;

    AnalyticsEvent(String action, String target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getScreen() {
        return "unitSettingDialog";
    }
}
