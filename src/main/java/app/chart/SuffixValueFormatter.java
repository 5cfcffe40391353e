/*
 * Number formatter for chart values and axis labels. It groups digits with the separators of the
 * locale taken from the context's resources and appends a unit suffix. The pattern has no fraction
 * digits, so values are rounded to whole numbers. X-axis labels and y-axis labels at or below zero
 * get no suffix, while getFormattedValue always appends it.
 */
package app.chart;

import android.content.Context;
import android.content.res.Resources;

import utils.Logger;
import app.util.LocaleUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class SuffixValueFormatter extends ValueFormatter {

    private final String suffix;

    private final DecimalFormat decimalFormat;

    public SuffixValueFormatter(Context context, String suffix) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        Locale MY_LOCALE = LocaleUtils.getLocale(resources);
        Logger.debug("locale: " + MY_LOCALE.getLanguage());
        Locale locale = MY_LOCALE;
        // With no fraction digits in the pattern, 1234.6 formats as "1,235" in an English locale,
        // with half-even rounding.
        this.decimalFormat = new DecimalFormat("###,###,###,###", new DecimalFormatSymbols(locale));
        this.suffix = suffix;
    }

    // Default-argument constructor: bit 2 of mask replaces the suffix with "".
    public SuffixValueFormatter(Context context, String str, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? "" : str);
    }

    @Override
    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        // With suffix "%", a y-axis value of 50 gives "50%" and 0 gives "0". An x-axis value of 50
        // gives "50".
        return (axis instanceof XAxis)
                ? this.decimalFormat.format(value)
                : value > 0.0f
                ? this.decimalFormat.format(value) + this.suffix
                : this.decimalFormat.format(value);
    }

    @Override
    public String getFormattedValue(float value) {
        return this.decimalFormat.format(value) + this.suffix;
    }
}
