package app.chart3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledEntrySet extends y3.b_2 {
    private final List<y3.c_2> entries;

    public LabeledEntrySet(List<? extends y3.c_2> entries, String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        super((List) entries, label);

        this.entries = (List<y3.c_2>) entries;
    }

    @Override
    public int l0(y3.c_2 e) {
        // Matches by equals and returns the first index; it gives -1 when the entry is absent or
        // the list is null.
        return (entries != null) ? entries.indexOf(e) : -1;
    }

    @Override
    public int F(int index) {
        // Gives -1 for every index.
        return -1;
    }
}
