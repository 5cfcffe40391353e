/*
 * Line data set built from chart entries whose getColor returns -1, the ARGB value of opaque
 * white, for every index.
 */
package app.chart3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public final class LabeledBarSet extends LineDataSet {
    public LabeledBarSet(List<? extends Entry> entries, String label) {
        super((List) entries, label);
        Intrinsics.checkNotNullParameter(label, "label");
    }

    @Override
    public int getColor(int index) {

        return -1;
    }
}
