/*
 * Pairs a data item with an integer index and a ChartPoint of its raw value. SeriesBuilder uses
 * the index as a marker: 1 for a maximum, -1 for a minimum and 0 otherwise, with EntryPoint always
 * passing 0.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.Valuable;

import kotlin.jvm.internal.Intrinsics;

public class IndexedHolder<V extends Valuable> {
    private final V holder;
    private final ChartPoint point;
    private final int index;

    public IndexedHolder(V data, int index) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.holder = data;
        this.index = index;
        this.point = new ChartPoint(data.getValue());
    }

    public final int getIndex() {
        return this.index;
    }

    public final V getHolder() {
        return this.holder;
    }

    /** The data of the point, as the adapters read it. */
    public final V getValue() {
        return this.holder;
    }
}
