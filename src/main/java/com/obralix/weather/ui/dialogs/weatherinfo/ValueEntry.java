/*
 * Pairs an x position stored as a long with a numeric value; both are set in the constructor and
 * this class only reads them afterwards.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

public class ValueEntry{

    private long xPosition;
    private final Number value;

    public ValueEntry(long j, Number number) {
        this.xPosition = j;

        this.value = number;
    }

    public final long getXPosition() {
        return this.xPosition;
    }

    public final Number getValue() {
        return this.value;
    }
}
