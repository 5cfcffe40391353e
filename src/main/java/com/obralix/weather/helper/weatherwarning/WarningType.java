/*
 * Lists the four kinds of weather warning, each with a type-name string, a label string and an
 * icon drawable. WeatherWarningChecker.showWarningNotifications switches on these constants to
 * pick one notification id per kind and throws for any constant it has no case for, so a new
 * constant needs a case there.
 */
package com.obralix.weather.helper.weatherwarning;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;

public enum WarningType {
    AQI_INDEX(StringRes.warning_type_aqi, StringRes.label_aqi_index, DrawableIds.ic_warning_aqi),
    RAIN_PROBABILITY(StringRes.warning_type_rain, StringRes.label_rain_probability, DrawableIds.ic_warning_rain),
    UV(StringRes.warning_type_uv, StringRes.label_uv_index, DrawableIds.ic_warning_uv),
    HUMIDITY(StringRes.warning_type_humidity, StringRes.label_humidity, DrawableIds.ic_warning_humidity);

    private static final EnumEntries<WarningType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int typeName;
    private final int label;
    private final int icon;

    WarningType(int typeName, int label, int icon) {
        this.typeName = typeName;
        this.label = label;
        this.icon = icon;
    }

    /**
     * Returns the list built once from values(), in declaration order.
     */
    public static EnumEntries<WarningType> getEntries() {
        return ENTRIES;
    }

    public int getTypeName() {
        return typeName;
    }

    public int getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }
}
