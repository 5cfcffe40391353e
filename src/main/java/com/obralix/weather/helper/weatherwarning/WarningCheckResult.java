/*
 * Bundles the outcome of one warning check: a timestamp, the warning messages and the AQI data
 * they were checked against. The constructor keeps the list it receives rather than a copy, and
 * the getter returns that same list, so changes through either are seen by every holder.
 */
package com.obralix.weather.helper.weatherwarning;

import com.weather.airquality.models.aqi.AqiAllData;

import java.util.ArrayList;

public final class WarningCheckResult {
    private final long timestamp;
    private final ArrayList<WarningMessage> warningMessages;
    private final AqiAllData aqiData;

    public WarningCheckResult(long timestamp,
                              ArrayList<WarningMessage> warningMessages,
                              AqiAllData aqiData) {
        super();

        this.timestamp = timestamp;
        this.warningMessages = warningMessages;
        this.aqiData = aqiData;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final AqiAllData getAqiData() {
        return aqiData;
    }

    public final ArrayList<WarningMessage> getWarningMessages() {
        return warningMessages;
    }
}
