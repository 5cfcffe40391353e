package app.util;

import java.util.Calendar;
import java.util.Locale;

import app.collections.m_2;

public final class DateUtils {

    /**
     * Input must match the pattern below exactly.
     */
    public static final Calendar parseIsoDate(String str) {
        m_2.f(str, "<this>");
        ti.b_2 formatter = ti.a_2.b("yyyy-MM-dd'T'HH:mm:ss.000Z");
        return new oi.b_2(formatter.e(str)).N(Locale.US);
    }

}
