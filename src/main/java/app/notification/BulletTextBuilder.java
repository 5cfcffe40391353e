/*
 * Joins a list of lines into one styled text in which each line carries its own BulletSpan with
 * the given indent, ready to show as a bulleted list.
 */
package app.notification;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BulletTextBuilder {
    public static final BulletTextBuilder instance = new BulletTextBuilder();

    private BulletTextBuilder() {
    }

    public final CharSequence buildBulletText(int bulletIndent, ArrayList<CharSequence> lines) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int textLineCount = lines.size();
        for (int i = 0; i < textLineCount; i++) {
            Object item = lines.get(i);
            String separator = "\n";
            // Every item except the last gets a trailing newline inside its own span, so ["a","b"]
            // yields "a\n" then "b", each bulleted. An empty list yields an empty builder.
            if (i >= lines.size() - 1) {
                separator = "";
            }
            String text = item + (separator);
            SpannableString bulletSpannable = new SpannableString(text);
            bulletSpannable.setSpan(new BulletSpan(bulletIndent), 0, bulletSpannable.length(), 17);
            spannableStringBuilder.append((CharSequence)bulletSpannable);
        }
        return spannableStringBuilder;
    }
}
