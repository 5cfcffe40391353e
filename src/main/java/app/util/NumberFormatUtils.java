/*
 * Formats doubles with at least one and at most three fraction digits, using the default locale's
 * symbols. For example, 5 becomes "5.0" and 1.23456 becomes "1.235". Output always comes from the
 * fixed pattern "#0.0##".
 */
package app.util;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class NumberFormatUtils {

    public static final String formatDouble(double value) {
        return formatDoubleWith(new DecimalFormat(), value);
    }

    public static final String formatDoubleWith(DecimalFormat decimalFormat, double value) {
        Intrinsics.checkNotNullParameter(decimalFormat, "<this>");
        String format = new DecimalFormat("#0.0##").format(value);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

}
