package app.util;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import app.collections.m_2;

public final class StringUtils2 {

    /**
     * Any unparsable text returns 0.0, so "abc" and "0" give the same result.
     */
    public static final double toDoubleOrZero(String str) {
        m_2.f(str, "<this>");
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
        }
        return 0.0d;
    }

    public static final String stripEllipsisAndDots(CharSequence charSequence) {
        m_2.f(charSequence, "<this>");
        String text = charSequence.toString();
        return ah.m_2.A(ah.m_2.A(text, "…", "", false, 4, null), ".", "", false, 4, null);
    }

    public static final SpannableString toUnderlined(CharSequence charSequence) {
        m_2.f(charSequence, "<this>");
        return underlineText(charSequence.toString());
    }

    public static final SpannableString underlineText(String str) {
        m_2.f(str, "<this>");
        SpannableString spannableString = new SpannableString(str);
        // Flags 0 and a range of 0 to length underline the whole text, and an empty string gets an
        // empty span.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        return spannableString;
    }

}
