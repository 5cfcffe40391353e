package app.util;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {

    /**
     * Input must match the pattern below exactly.
     */
    public static final Calendar parseIsoDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        ti.b_2 formatter = ti.a_2.b("yyyy-MM-dd'T'HH:mm:ss.000Z");
        return new oi.b_2(formatter.e(str)).N(Locale.US);
    }

}
