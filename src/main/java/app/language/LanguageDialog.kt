// Written for the drawer's language entry: lists the app's languages, stores the chosen code through AppPreferences and restarts the given screen.
package app.language

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import app.locator.AppServiceLocator
import com.obralix.weather.R
import java.util.Locale

class LanguageDialog(private val context: Context, private val callback: Callback) {

    interface Callback {
        fun onCancel()
        fun onDone()
        fun onLanguageChanged()
        fun onItemClick()
    }

    /** "" follows the system language; the others are the languages res/values-xx has strings for. */
    private val codes = arrayOf("", "en", "es")
    /**
     * Set by show and cleared by release. While it is null, Done stores a new language but
     * restarts nothing.
     */
    private var activityClass: Class<*>? = null
    /**
     * Index into codes of the checked row. Taps only move it, and nothing is stored until Done.
     */
    private var chosen = 0

    /**
     * The dialog is built in the constructor, so the checked row reflects the language stored when
     * this object was made, not when it is shown.
     */
    val dialog: AlertDialog = run {
        val prefs = AppServiceLocator.getInstance().getOrCreateCache(context)
        // A stored code missing from codes makes indexOf return -1, which is shown as the system
        // row: "fr" gives -1, then 0.
        chosen = codes.indexOf(prefs.getAppLanguage(context)).coerceAtLeast(0)
        // Each name is written in its own language, so "es" reads "español" whatever the current
        // locale is.
        val names = codes.map { if (it.isEmpty()) context.getString(R.string.language_system) else Locale(it).let { l -> l.getDisplayLanguage(l) } }
        AlertDialog.Builder(context)
            .setTitle(R.string.language)
            .setSingleChoiceItems(names.toTypedArray(), chosen) { _, which -> chosen = which; callback.onItemClick() }
            .setPositiveButton(R.string.DONE) { _, _ -> onDone() }
            .setNegativeButton(R.string.cancel) { _, _ -> callback.onCancel() }
            .create()
    }

    private fun onDone() {
        val prefs = AppServiceLocator.getInstance().getOrCreateCache(context)
        if (prefs.getAppLanguage(context) != codes[chosen]) {
            prefs.setAppLanguage(codes[chosen])
            callback.onLanguageChanged()
            // NEW_TASK together with CLEAR_TASK ends the task's activities and starts the given
            // screen fresh, so that screen is rebuilt in the new language.
            activityClass?.let { context.startActivity(Intent(context, it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
        }
        callback.onDone()
    }

    /** Shows the list; on a new choice the [activity] screen starts again in the new language. */
    fun show(activity: Class<*>) {
        activityClass = activity
        if (!dialog.isShowing) dialog.show()
    }

    fun release() {
        dialog.dismiss()
        activityClass = null
    }
}
