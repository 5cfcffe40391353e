/*
 * Immutable chart sample: a float value exposed through Valuable, plus time and label strings.
 * HourlyForecastAdapter parses the time as an ISO date to build each item's title.
 */
package app.weather.chart;

import com.obralix.weathersdk.models.base.Valuable;

public final class ChartPoint implements Valuable {
    private final float value;

    private final String time;
    private final String label;

    public ChartPoint(float value, String time, String label) {
        this.value = value;
        this.time = time;
        this.label = label;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public float getValue() {
            return value;
        }
}
