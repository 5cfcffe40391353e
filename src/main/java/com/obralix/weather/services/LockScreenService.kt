/*
 * Runs a foreground service that shows a weather overlay on the lock screen and keeps it and its
 * ongoing notification in step with the address and weather callbacks of the base weather-data
 * service. start posts a foreground-service launch to the main thread. onStartCommand then shows
 * the overlay and loads data only while the lock-screen preference is on and overlay permission is
 * held, and otherwise closes the service. The service also closes on stop's local broadcast, on
 * the view's unlock actions, or when the audio mode turns to ringtone or in-call after a transient
 * loss of audio focus. onDestroy removes the overlay and refreshes widgets.
 */
package com.obralix.weather.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import weather.lockscreen.LockScreenView
import utils.Logger
import app.weather.model.ForegroundNotification
import app.notification.PermissionHelper
import app.notification.WidgetLocationHelper
import app.lifecycle.StringRes
import weather.services.BaseWeatherDataService

class LockScreenService : BaseWeatherDataService() {

    /**
     * Assigned in onCreate, and every other member relies on that, since reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mWindowManager: WindowManager
    private lateinit var mLockScreenView: LockScreenView
    private lateinit var mAudioManager: AudioManager

    /**
     * Holding focus lets the listener below hear transient losses; other focus changes are
     * ignored, and onCreate calls this only when overlays are allowed.
     */
    private fun requestAudioFocus() {
        val audioAttributes = AudioAttributesCompat.Builder()
            .setLegacyStreamType(3)
            .setContentType(2)
            .build()
        val audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener { focusChange ->
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    // Check the audio mode again after a short delay
                    val scheduler = Executors.newSingleThreadScheduledExecutor()
                    // The mode is read 100 ms after the loss rather than in the listener itself,
                    // and only ringtone or in-call mode closes the service, so other transient
                    // losses leave the overlay up.
                    scheduler.schedule(Runnable {
                        Logger.debug("onAudioFocusChange defer mode = ${mAudioManager.mode}")
                        val mode = mAudioManager.mode
                        if (mode == AudioManager.MODE_RINGTONE || mode == AudioManager.MODE_IN_CALL) {
                            closeService()
                        }
                    }, 100, TimeUnit.MILLISECONDS)
                }
            }
            .build()
        // The result is only logged, so a denied request does not stop the service.
        val isSuccess =
            AudioManagerCompat.requestAudioFocus(mAudioManager, audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        Logger.info("Audio Focus Granted: $isSuccess")
    }

    /**
     * Both the first load and later refreshes pass through here, so the view and the notification
     * are updated together.
     */
    private fun updateWeather(address: Address, entity: WeatherEntity) {
        mLockScreenView.bindWeatherEntity(address, entity)
        notificationWrapper.refresh()
    }

    /**
     * Equal to the action that stop() broadcasts.
     */
    override val receiverAction: String
        get() = "ACTION_STOP_LOCK_SCREEN_SERVICE"


    @SuppressLint("InlinedApi")
    override fun createForegroundNotification(): ForegroundNotification {
        val title = getString(StringRes.notificationTitle)
        val content = getString(StringRes.notificationBody)
        return ForegroundNotification(1003, "Weather Lock Screen", "lock_screen_channel_id", 3, title, content)
    }

    override fun getCurrentAddress(): Address? = getCurrentAddressFromAddressSource(this)

    override fun showNoAddress() {
        mLockScreenView.showContentView()
        // With no address, the notification goes back to its default text rather than refreshed.
        notificationWrapper.showDefaultNotification()
    }

    override fun showAddressNotification(address: Address) {
        mLockScreenView.showAddressData(address)
        notificationWrapper.refresh()
    }

    override fun onAddressReady(address: Address) {
        mLockScreenView.updateAddressName(address)
    }

    override fun onWeatherLoaded(address: Address, weatherEntity: WeatherEntity) {
        updateWeather(address, weatherEntity)
    }

    override fun onWeatherRefreshed(address: Address, weatherEntity: WeatherEntity) {
        updateWeather(address, weatherEntity)
    }

    /**
     * The base implementation runs only before initialization, while every call refreshes the
     * existing notification.
     */
    override fun updateForegroundNotification() {
        if (!isInitialized) {
            super.updateForegroundNotification()
        }
        notificationWrapper.refresh()
    }

    fun stopService() {
        closeService()
    }

    /** The lock-screen view's unlock and open-app actions: closing the service removes the overlay. */
    fun hideLockScreen() = stopService()

    /**
     * Hiding and then showing the overlay rebuilds it under the new configuration, and initData
     * reloads its content.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mLockScreenView.hide()
        mLockScreenView.show()
        initData()
    }

    override fun onCreate() {
        super.onCreate()
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mLockScreenView = LockScreenView(this, mWindowManager)
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (PermissionHelper.canDrawOverlays(this)) {
            requestAudioFocus()
        }
    }

    /**
     * The overlay is removed before super.onDestroy so it does not outlive the service.
     */
    override fun onDestroy() {
        mLockScreenView.hide()
        WidgetLocationHelper.instance.refreshWidgets(this, false, null)
        super.onDestroy()
    }

    /**
     * Runs on every start, repeats included, and the notification is updated before the checks so
     * it happens even when the service closes straight away.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        updateForegroundNotification()
        if (preferencesHelper.isLockScreenEnabled && PermissionHelper.canDrawOverlays(this)) {
            mLockScreenView.show()
            initData()
        } else {
            closeService()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * Any exception from starting the service is printed and swallowed, so callers never see a
         * failed start.
         */
        private fun launchService(context: Context) {
            try {
                val intent = Intent(context, LockScreenService::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun start(context: Context?) {
            if (context == null) {
                return
            }
            // The launch is posted to the main looper, so it runs later even when start is already
            // called on the main thread.
            Handler(Looper.getMainLooper()).post { launchService(context) }
        }

        fun stop(context: Context?) {
            if (context == null) return
            // The service is not stopped directly, because this relies on a receiver for the same
            // action string as receiverAction.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_STOP_LOCK_SCREEN_SERVICE"))
        }
    }
}
