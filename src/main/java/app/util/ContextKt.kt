/*
 * Runs work off the main thread in coroutines: an activity's lifecycle scope or GlobalScope, with
 * the IO dispatcher plus the app's coroutine context, then optionally a follow-up on Main.
 */
package app.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obralix.weather.BaseApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun backgroundContext(): CoroutineContext = Dispatchers.IO + BaseApplication.companion.appCoroutineContext()

fun Context.backgroundScope(): CoroutineScope = when (this) {
    is AppCompatActivity -> lifecycleScope
    else -> GlobalScope
}

fun Context.runOnBackgroundThread(
    backgroundRunnable: Runnable,
    uiRunnable: Runnable? = null
) {
    backgroundScope().launch(backgroundContext()) {
        backgroundRunnable.run()
        // Inside this scope function, run() calls the Runnable itself; the follow-up is skipped if
        // the background work throws.
        uiRunnable?.run {
            withContext(Dispatchers.Main) {
                run()
            }
        }
    }
}
