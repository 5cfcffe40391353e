package app.language

import android.content.Context
import android.content.res.Configuration
import app.locator.AppServiceLocator
import app.util.LocaleUtils
import java.util.Locale

/** Gives contexts in the language chosen in the app's settings (AppPreferences' app language); the device's when none is chosen. */
object AppContextHolder {
    fun wrap(context: Context): Context {
        val code = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).getAppLanguage(context)
        if (code.isNullOrEmpty()) return context
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(code))
        return context.createConfigurationContext(config)
    }

    fun getContext(context: Context): Context = wrap(context)

    @JvmStatic
    fun getLocalizedContext(context: Context): Context = wrap(context)

    @JvmStatic
    fun getLanguageCode(context: Context): String = LocaleUtils.getLocale(context.resources).language
}
