package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import app.collections.m_2;

public final class LocaleUtils {

    public static final Locale getLocale(Resources resources) {
        Locale locale;
        String str;
        m_2.f(resources, "<this>");
        Configuration configuration = resources.getConfiguration();
        m_2.e(configuration, "getConfiguration(...)");
        // API 24 and up take the first locale in the configuration's list. Older levels read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
            str = "get(...)";
        } else {
            locale = configuration.locale;
            str = "locale";
        }
        m_2.e(locale, str);
        return locale;
    }

}
