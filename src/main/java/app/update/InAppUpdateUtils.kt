/*
 * Queries Play Core for update info and, from the availability code and the allowed update types,
 * either starts a Play update flow through the activity's launcher or hands off to the activity's
 * own startUpdateFlow. A JSON config can replace the Play-reported priority for the available
 * version code. resumeUpdateIfNeeded repeats the query to restart or hand off.
 */
package app.update

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions

object InAppUpdateUtils {

    private var updateConfigJson: String? = null

    @JvmStatic
    fun setUpdateConfigJson(updateConfigJson: String?) {
        updateConfigJson?.let { this.updateConfigJson = it }
    }

    @JvmStatic
    fun checkForAppUpdate(activity: InAppUpdateActivity, updateConfigJson: String?) {
        // The config is stored before the query so the later success listener sees it; a null
        // argument keeps the old one.
        updateConfigJson?.let { this.updateConfigJson = it }
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Log.i("InAppUpdateUtils", "checkAppUpdate - updateAvailability: ${appUpdateInfo.updateAvailability()}")
            // e() is the update availability; only 2 and 3 lead to an update flow
            if (appUpdateInfo.updateAvailability() == 2 || appUpdateInfo.updateAvailability() == 3) {
                // If neither type is allowed, nothing happens.
                if (appUpdateInfo.isUpdateTypeAllowed(1) || appUpdateInfo.isUpdateTypeAllowed(0)) {
                    // Availability 2 uses the default type 0, which high priority raises to 1;
                    // availability 3 goes to the activity.
                    if (appUpdateInfo.updateAvailability() == 2) {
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
        // Example: config {"v_42":"5"} with version code 42 returns 5. The first matching key
        // wins. Bad JSON, a non-numeric value or a key without "_" throws, is caught and yields
        // null.
        updateConfigJson?.let {
            if (it.isNotEmpty()) {
                try {
                    val json = JSONObject(it)
                    for (key in json.keys()) {
                        val parts = key.split("_")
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

    private fun isHighPriority(appUpdateInfo: AppUpdateInfo): Boolean {
        val cachedPriority = getCachedPriority(appUpdateInfo.availableVersionCode())
        // Example: no cached value, priority 4 and type 1 allowed gives true; priority 5 without
        // type 1 gives false.
        val priority = cachedPriority ?: appUpdateInfo.updatePriority()
        return priority >= 4 && appUpdateInfo.isUpdateTypeAllowed(1)
    }

    private fun runUpdateFlow(
        activity: InAppUpdateActivity,
        appUpdateInfo: AppUpdateInfo,
        appUpdateManager: AppUpdateManager,
        appUpdateType: Int = 0
    ) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val type = if (isHighPriority(appUpdateInfo)) 1 else appUpdateType

            // lifecycleScope is cancelled when the activity is destroyed, so a flow is then never
            // started.
            delay(1000)
            activity.showProgressDialog()
            delay(500)
            // The activity gets the type before the flow is launched with it.
            activity.setUpdateType(type)
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.getUpdateLauncher(), AppUpdateOptions.newBuilder(type).build())
        }
    }

    @JvmStatic
    fun resumeUpdateIfNeeded(activity: InAppUpdateActivity) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == 3) {
                runUpdateFlow(
                    activity,
                    appUpdateInfo,
                    appUpdateManager,
                    1
                )
            } else if (appUpdateInfo.installStatus() == 11) {
                activity.startUpdateFlow()
            }
        }
    }
}
