/*
 * Chart value formatter that treats each x value as an index into a list of timestamps and renders
 * that timestamp as a weekday above a month/day.
 */
package app.chart3;

import java.util.List;

import app.notification.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DateAxisFormatter extends ValueFormatter {
    private final int timeZoneOffset;
    private List<Long> timestamps;

    public DateAxisFormatter(List<Long> realValues, int timeZoneOffset) {
        Intrinsics.checkNotNullParameter(realValues, "realValues");
        timestamps = realValues;
        this.timeZoneOffset = timeZoneOffset;
    }

    @Override
    public String getFormattedValue(float value) {
        // Truncation maps 2.9 to index 2; an index at or past the list size yields an empty label.
        int idx = (int)value;
        if(idx >= timestamps.size()) return "";
        long timestamp = timestamps.get(idx);
        return DateFormatter.INSTANCE.formatPattern(timestamp, timeZoneOffset, "EEE\nMM/dd");
    }
}
