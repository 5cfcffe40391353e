package app.update

import android.util.Log
import androidx.lifecycle.lifecycleScope
import coroutines.dispatch.z0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import z7.a_2
import z7.b_2
import z7.c_2
import z7.d_2

object InAppUpdateUtils {

    private var updateConfigJson: String? = null

    @JvmStatic
    fun setUpdateConfigJson(updateConfigJson: String?) {
        // A null argument keeps the previously stored config instead of clearing it.
        updateConfigJson?.let { this.updateConfigJson = it }
    }

    @JvmStatic
    fun checkForAppUpdate(activity: InAppUpdateActivity, updateConfigJson: String?) {
        updateConfigJson?.let { this.updateConfigJson = it }
        val appUpdateManager = c_2.a(activity)
        val appUpdateInfoTask = appUpdateManager.d()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Log.i("InAppUpdateUtils", "checkAppUpdate - updateAvailability: ${appUpdateInfo.e()}")
            // e() is the update availability; only 2 and 3 lead to an update flow
            if (appUpdateInfo.e() == 2 || appUpdateInfo.e() == 3) {
                // The flow runs only if update type 1 or type 0 is allowed for this update.
                if (appUpdateInfo.c(1) || appUpdateInfo.c(0)) {
                    // Availability 2 starts a new flow here, while 3 is handed to the activity.
                    if (appUpdateInfo.e() == 2) {
                        runUpdateFlow(activity, appUpdateInfo, appUpdateManager)
                    } else {
                        activity.startUpdateFlow()
                    }
                }
            }
        }
    }

    // Config keys are matched on their second "_"-separated part
    private fun getCachedPriority(appVersion: Int): Int? {
        updateConfigJson?.let {
            if (it.isNotEmpty()) {
                try {
                    val json = JSONObject(it)
                    for (key in json.keys()) {
                        val parts = key.split("_")
                        // A key without "_" or a non-numeric value throws, which ends the whole
                        // search and falls back to the reported priority.
                        if (parts[1] == appVersion.toString()) {
                            return json.getString(key).toInt()
                        }
                    }
                } catch (e: Exception) {
                    // Malformed config: fall back to the reported priority
                }
            }
        }
        return null
    }

    private fun isHighPriority(appUpdateInfo: a_2): Boolean {
        val cachedPriority = getCachedPriority(appUpdateInfo.a())
        // A cached priority always wins, so cached "3" keeps an update reported at 5 below the
        // threshold.
        val priority = cachedPriority ?: appUpdateInfo.f()
        // Priority 4 or more counts only when type 1 is allowed.
        return priority >= 4 && appUpdateInfo.c(1)
    }

    private fun runUpdateFlow(
        activity: InAppUpdateActivity,
        appUpdateInfo: a_2,
        appUpdateManager: b_2,
        appUpdateType: Int = 0
    ) {
        activity.lifecycleScope.launch(z0_2.c()) {
            // High priority forces type 1 even when the caller asked for 0.
            val type = if (isHighPriority(appUpdateInfo)) 1 else appUpdateType

            delay(1000)
            activity.showProgressDialog()
            delay(500)
            // The type is handed to the activity before the flow is launched with it.
            activity.setUpdateType(type)
            appUpdateManager.a(appUpdateInfo, activity.getUpdateLauncher(), d_2.d(type).a())
        }
    }

    @JvmStatic
    fun resumeUpdateIfNeeded(activity: InAppUpdateActivity) {
        val appUpdateManager = c_2.a(activity)
        val appUpdateInfoTask = appUpdateManager.d()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.e() == 3) {
                // Availability 3 resumes with type 1 whatever the priority.
                runUpdateFlow(
                    activity,
                    appUpdateInfo,
                    appUpdateManager,
                    1
                )
            } else if (appUpdateInfo.b() == 11) {
                activity.startUpdateFlow()
            }
        }
    }
}
