package app.chart3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import y3.j_2;
import y3.l_2;

public final class LabeledBarSet extends l_2 {
    public LabeledBarSet(List<? extends j_2> entries, String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        super((List) entries, label);
    }

    @Override
    public int F(int index) {

        // Gives -1 for every index.
        return -1;
    }
}
