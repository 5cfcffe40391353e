/*
 * String helpers for lenient double parsing, for removing ellipsis characters and periods, and for
 * wrapping text in a span that underlines all of it.
 */
package app.util;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtils2 {

    public static final double toDoubleOrZero(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Any parse failure, including blank or non-numeric text, gives 0.0, so a real zero
            // and bad input return the same value.
            return Double.parseDouble(str);
        } catch (Exception e) {
        }
        return 0.0d;
    }

    public static final String stripEllipsisAndDots(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        String text = charSequence.toString();
        // Every "…" and every "." is removed, not just a trailing ellipsis, so "3.5…" becomes
        // "35".
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(text, "…", "", false), ".", "", false);
    }

    public static final SpannableString toUnderlined(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        return underlineText(charSequence.toString());
    }

    public static final SpannableString underlineText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        SpannableString spannableString = new SpannableString(str);
        // The span runs from 0 to the full length with no flags, so the whole text is underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        return spannableString;
    }

}
