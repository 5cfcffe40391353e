/*
 * Decides whether the device's user info should be posted to the server and posts it on a
 * background coroutine, and also feeds a sample weather alert into the push-message handler for
 * testing. A send runs from sendUserInfoToServer through checkSendConditions to the repository
 * call. A successful response with a body clears the location-changed flag and stamps the send
 * time. That stamp, kept in the "LAST_TIME_SEND_DATA" preference, is shared state that limits
 * sends to one per hour. resetAndSendUserInfo clears the stamp first so that this limit cannot
 * block the send.
 */
package app.config

import android.content.Context
import com.obralix.weather.BaseApplication
import com.obralix.weather.services.MyFirebaseMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.AddressRepository
import utils.Logger
import utils.Prefs
import app.location2.LastLocationStore
import app.locator.AppServiceLocator
import app.weather.remote.PayloadCodec
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object WeatherAlertHelper {

    /**
     * Returns false if the stored address is missing, has no country code, or has a latitude or
     * longitude of exactly 0.0. Beyond that, weather alerts and current location must both be
     * enabled, the hour must have passed, an FCM token must be stored, and the location must have
     * changed since the last successful send.
     */
    private fun checkSendConditions(context: Context): Boolean {
        val repo = AppServiceLocator.getInstance().getOrCreateCache(context)
        val addr = AddressRepository.getInstance().getWeatherStore(context).currentAddress

        if (addr == null || addr.country_code.isNullOrEmpty() || addr.latitude == 0.0 || addr.longitude == 0.0) {
            Logger.log("Can't send user info because current location is not detected")
            return false
        }

        if (!repo.isWeatherAlertEnabled
            || !repo.isCurrentLocationEnabled
            || !isSendIntervalElapsed(context)
            || repo.fcmToken.isEmpty()
            || !LastLocationStore.isLocationChanged(context)
        ) return false
        return true
    }

    // At most one send per hour
    private fun isSendIntervalElapsed(context: Context): Boolean {
        // A missing key reads as 0L, so a first run or a reset counts as elapsed. For example, a
        // last send at 1,000,000 ms passes only once the clock is past 4,600,000 ms.
        return System.currentTimeMillis() - Prefs.getLong(context, "LAST_TIME_SEND_DATA", 0L) > 3600_000
    }

    fun sendTestAlert(context: Context) {
        try {
            val jsonString =
                """
              {
                "alert_end": 1606982400,
                "instruction": "If you must travel, keep an extra flashlight, food, and water",
                "description": "* WHAT...For the Lake Effect Snow Warning, heavy lake effect snow",
                "alert_begin": 1606896000,
                "headline": "Lake Effect Snow Warning",
                "type":"alert"
              }
            """.trimIndent()
            val jsonObject = JSONObject(jsonString)
            // Appends a random UUID to the headline so that repeated test calls produce alerts
            // with distinct headlines.
            jsonObject.put("headline", "Lake Effect Snow Warning ${UUID.randomUUID()}")
            MyFirebaseMessagingService.handleWeatherAlert(context, jsonObject)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun resetAndSendUserInfo(context: Context) {
        // Writing 0 makes the hourly check pass, so only the other send conditions can stop this
        // call.
        setLastSendTime(context, 0)
        sendUserInfoToServer(context)
    }

    fun setLastSendTime(context: Context, lastTime: Long) {
        Prefs.putLong(context, "LAST_TIME_SEND_DATA", lastTime)
    }

    fun sendUserInfoToServer(context: Context) {
        GlobalScope.launch(
            context = Dispatchers.IO + BaseApplication.companion.appCoroutineContext()
        ) {
            // If any condition fails, nothing is sent and the stored send time stays unchanged.
            if (!checkSendConditions(context)) return@launch

            val service = AppServiceLocator.getInstance().getOrCreateRepository(context).postUserInfo(context)
            service.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (response.isSuccessful) {
                        // The flag is cleared and the time stamped only when a successful response
                        // has a body. An empty body, an HTTP error or a network failure leaves
                        // both as they were, so a later call can send again.
                        response.body()?.string()?.let {
                            Logger.log("sendUserInfoToServer result:\n" + PayloadCodec.decodeParam(it))
                            LastLocationStore.setLocationChanged(context, false)
                            setLastSendTime(context, System.currentTimeMillis())
                        }
                    } else {
                        Logger.log(response.message())
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBody?>,
                    throwable: Throwable
                ) {
                    Logger.log(throwable.message)
                }
            })
        }
    }
}
