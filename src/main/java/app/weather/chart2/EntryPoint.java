/*
 * Wraps a precipitation item in a RainPoint built from its value, type and intensity, which
 * SeriesBuilder normalizes and links into a curve; the index passed up is always 0.
 */
package app.weather.chart2;

import app.chart2.PrecipitationData;

import kotlin.jvm.internal.Intrinsics;

public final class EntryPoint<V extends PrecipitationData> extends IndexedHolder<V> {

    private final RainPoint point4;

    public EntryPoint(V v) {
        super(v, 0);
        Intrinsics.checkNotNullParameter(v, "holder");
        this.point4 = new RainPoint(v.getValue(), v.getPrecipType(), v.getPrecipIntensity());
    }

    public RainPoint getPoint() {
        return this.point4;
    }
}
