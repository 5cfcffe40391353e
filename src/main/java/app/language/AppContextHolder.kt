/*
 * wrap is the single path. It reads the stored language code and picks a Locale. It makes that
 * Locale the JVM default and writes it into the passed context's resources. Then it returns a new
 * context built on that configuration. getContext and getLocalizedContext only call wrap, and
 * getLanguageCode reads back the language of a context's resources.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.locator.AppServiceLocator
import app.util.LocaleUtils
import java.util.Locale

/** Gives contexts in the language chosen in the app's settings (AppPreferences' app language) and sets it on the given context's resources; the device's when none is chosen. */
object AppContextHolder {
    fun wrap(context: Context): Context {
        val code = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).getAppLanguage(context)
        // none chosen: the device's, which also takes back a language set earlier in this process
        val locale = if (code.isNullOrEmpty()) LocaleUtils.getLocale(Resources.getSystem()) else Locale.forLanguageTag(code)
        // A copy of the current configuration, so only the locale changes and the live
        // configuration is not touched until updateConfiguration runs.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // The caller's own context takes the language too (BaseFragment's onAttach keeps no returned
        // context), and dates, formatted in the default locale, follow it.
        Locale.setDefault(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return context.createConfigurationContext(config)
    }

    fun getContext(context: Context): Context = wrap(context)

    @JvmStatic
    fun getLocalizedContext(context: Context): Context = wrap(context)

    @JvmStatic
    fun getLanguageCode(context: Context): String = LocaleUtils.getLocale(context.resources).language
}
