/*
 * Keeps a data item that has two values and builds a raw-value ChartPoint for each of them; only
 * the data item itself is exposed.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.DualValuable;

import kotlin.jvm.internal.Intrinsics;

public class DualHolder<V extends DualValuable> {
    private final V data;
    private final ChartPoint firstPoint;
    private final ChartPoint secondPoint;

    public DualHolder(V data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.firstPoint = new ChartPoint(data.getFirstValue());
        this.secondPoint = new ChartPoint(data.getSecondValue());
    }

    public final V getData() {
        return this.data;
    }
}
