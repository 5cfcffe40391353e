/*
 * Wraps a single-valued data item with a label point whose original value is the converted and
 * rounded display value; the index is the extreme marker set by SeriesBuilder.buildSeries.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.Valuable;

import kotlin.jvm.internal.Intrinsics;

public final class ItemPoint<V extends Valuable> extends IndexedHolder<V> {

    private final ValueLabelPoint point2;

    public ItemPoint(V v, int currentIndex, boolean toCelsius) {
        super(v, currentIndex);
        Intrinsics.checkNotNullParameter(v, "holder");
        this.point2 = new ValueLabelPoint(ChartUtilsKt.displayValue(v, toCelsius));
    }

    public ValueLabelPoint getPoint() {
        return this.point2;
    }
}
