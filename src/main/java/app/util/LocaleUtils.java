/*
 * Returns the primary locale of a Resources configuration. On API 24 and later that is the first
 * entry of the locale list. Earlier versions use the single locale field.
 */
package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleUtils {

    public static final Locale getLocale(Resources resources) {
        Locale locale;
        String str;
        Intrinsics.checkNotNullParameter(resources, "<this>");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
            // str only names the source expression in the null-check message, so a null locale
            // reports which getter produced it.
            str = "get(...)";
        } else {
            locale = configuration.locale;
            str = "locale";
        }
        Intrinsics.checkNotNullExpressionValue(locale, str);
        return locale;
    }

}
