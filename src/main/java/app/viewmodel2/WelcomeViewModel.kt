/*
 * Holds the welcome screen's theme choice until onWelcomeFinished saves it through
 * store.ThemeStore.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.config.RemoteConfigManager
import app.locator.AppServiceLocator
import store.ThemeStore

/**
 * The welcome screen's model. A fresh install takes its background theme from remote config (or
 * from the test config's pick), saved when the welcome screen is done.
 */
class WelcomeViewModel(context: Context) : ViewModel() {
    private val appContext: Context = context.applicationContext
    /**
     * 0 means no test pick, so onWelcomeFinished falls back to the remote default.
     */
    private var selectedThemeId = 0

    /** Fetches remote config, so that its default theme is known; again when the network returns. */
    fun loadData() {
        // A plain thread keeps the fetch off the caller's thread. Nothing waits for it, so
        // onWelcomeFinished reads whatever default RemoteConfigManager holds at that moment.
        Thread { RemoteConfigManager.getInstance().fetch(appContext) }.start()
    }

    /** Location was granted on the welcome screen: a refusal stored before no longer holds. */
    fun resetState() {
        AppServiceLocator.getInstance().getOrCreateCache(appContext).setLocationPermissionDoNotAskAgain(false)
    }

    /** The test config's pick, a theme id from 1 (Sky) to 7 (Earth). */
    fun setSelectedTheme(themeId: Int) {
        selectedThemeId = themeId
    }

    fun onWelcomeFinished() {
        // Any positive pick wins: 3 saves 3, while 0 or a negative value saves the remote default.
        ThemeStore.saveTheme(if (selectedThemeId > 0) selectedThemeId else RemoteConfigManager.getInstance().getDefaultThemeId())
    }
}
