package app.chart;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util.LocaleUtils;

import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Turns an x value into a weekday and time label such as "Mon 14:05", read from timestamps by
 * index, and labels only every step-th index.
 */
public final class TimeAxisFormatter extends ValueFormatter {
    private final int step;
    private int nextLabelIndex;

    private List<Long> timestamps;
    private SimpleDateFormat dateFormat;

    public TimeAxisFormatter(Context context, List<Long> realValues) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(realValues, "realValues");
        timestamps = realValues;
        step = 2;
        Locale MY_LOCALE = Locale.US;
        dateFormat = new SimpleDateFormat("EE HH:mm", MY_LOCALE);

        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        MY_LOCALE = LocaleUtils.getLocale(resources);
        // The format built with Locale.US is replaced here, so labels follow the locale taken from
        // resources.
        dateFormat = new SimpleDateFormat("EE HH:mm", MY_LOCALE);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        // Labels are drawn from index 0 onwards; only every step-th index gets a label.
        if (index == 0) {
            // Drawing restarts at index 0, so the label counter resets with it.
            nextLabelIndex = 0;
        }

        // Indexes past the end of timestamps get an empty label.
        if (index >= timestamps.size()) {
            return "";
        }

        long timestamp = timestamps.get(index);

        // With step 2, indexes 0, 2, 4 are labelled and 1, 3 are blank. Whether an index is
        // labelled depends only on the index itself, so skipped indexes do not affect later ones.
        if (index % step != 0) {
            return "";
        }

        nextLabelIndex += step;

        // A time span of 0 adds no offset to timestamp.
        String dateString =
                TimeUtils.getString(
                        timestamp,
                        dateFormat,
                        0,
                        1);
        Intrinsics.checkNotNullExpressionValue(dateString, "getString(...)");
        return dateString;
    }
}
