/*
 * Pairs a two-valued data item with one label point per value. Each point starts with that value's
 * display value, converted and rounded by ChartUtilsKt, as its original value; SeriesBuilder later
 * sets its normalized height and handles.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.DualValuable;

import kotlin.jvm.internal.Intrinsics;

public class DualItemPoint<V extends DualValuable> extends DualHolder<V> {

    private final ValueLabelPoint firstScalar;

    private final ValueLabelPoint secondScalar;

    public DualItemPoint(V v, boolean toCelsius) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "holder2");
        this.firstScalar = new ValueLabelPoint(ChartUtilsKt.firstDisplayValue(getData(), toCelsius));
        this.secondScalar = new ValueLabelPoint(ChartUtilsKt.secondDisplayValue(getData(), toCelsius));
    }

    public ValueLabelPoint getFirstScalar() {
        return this.firstScalar;
    }

    public ValueLabelPoint getSecondScalar() {
        return this.secondScalar;
    }
}
