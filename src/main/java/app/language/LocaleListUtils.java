/*
 * Wraps an array of locales into a platform LocaleList in one call.
 */
package app.language;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListUtils {
    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
