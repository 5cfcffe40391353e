/*
 * Curve point labelled with its original value as an integer; getLabel and getLabelText return the
 * same text.
 */
package app.weather.chart2;

public final class ValueLabelPoint extends ChartPoint {
    public ValueLabelPoint(float value) {
        super(value);
    }

    public final String getLabelText() {
        return String.valueOf((int) getOriginalValue());
    }

    public final String getLabel() {
        return getLabelText();
    }
}
