/*
 * Parses a string of the form year-month-day, a literal T, hour:minute:second, a literal ".000"
 * and a numeric zone offset into a Calendar through Joda-Time. Input with other millisecond digits
 * throws.
 */
package app.util;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {

    public static final Calendar parseIsoDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.000Z");
        return new org.joda.time.DateTime(formatter.parseMillis(str)).toCalendar(Locale.US);
    }

}
