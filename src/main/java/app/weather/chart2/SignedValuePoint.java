/*
 * Wraps a data item with a TempLabelPoint built from its raw value; the index is the extreme
 * marker that buildGradientSeries computes.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.Valuable;

import kotlin.jvm.internal.Intrinsics;

public final class SignedValuePoint<V extends Valuable> extends IndexedHolder<V> {

    private final TempLabelPoint point3;

    public SignedValuePoint(V v, int index) {
        super(v, index);
        Intrinsics.checkNotNullParameter(v, "holder");
        this.point3 = new TempLabelPoint(v.getValue());
    }

    public TempLabelPoint getPoint() {
        return this.point3;
    }
}
