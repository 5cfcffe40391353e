/*
 * Bar data set that keeps its own typed entry list for index lookups and reports -1, opaque white,
 * as the color at every index.
 */
package app.chart3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledEntrySet extends com.github.mikephil.charting.data.BarDataSet {
    private final List<com.github.mikephil.charting.data.BarEntry> entries;

    public LabeledEntrySet(List<? extends com.github.mikephil.charting.data.BarEntry> entries, String label) {
        super((List) entries, label);
        Intrinsics.checkNotNullParameter(label, "label");

        this.entries = (List<com.github.mikephil.charting.data.BarEntry>) entries;
    }

    @Override
    public int getEntryIndex(com.github.mikephil.charting.data.BarEntry e) {
        // indexOf compares with equals and returns the first match, or -1 when absent.
        return (entries != null) ? entries.indexOf(e) : -1;
    }

    @Override
    public int getColor(int index) {
        return -1;
    }
}
