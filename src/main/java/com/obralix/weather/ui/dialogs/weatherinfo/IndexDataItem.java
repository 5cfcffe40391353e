/*
 * A chart entry that carries its detail type, a status code and a status text, alongside the x
 * position and value kept by ValueEntry, all fixed at construction.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

public final class IndexDataItem extends ValueEntry {
    private final DetailType indexType;
    private final int statusCode;
    private final String statusString;

    public IndexDataItem(DetailType weatherInfoIndexType,
                         long xPosition,
                         Number value,
                         int statusCode,
                         String statusString) {
        super(xPosition, value);
        indexType = weatherInfoIndexType;
        this.statusCode = statusCode;
        this.statusString = statusString;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getStatusString() {
        return statusString;
    }

    public final DetailType getIndexType() {
        return indexType;
    }
}
