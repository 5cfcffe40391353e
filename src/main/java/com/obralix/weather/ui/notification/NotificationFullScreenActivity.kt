/*
 * Shows a full-screen weather card for one saved address, with an optional day's forecast, above
 * the lock screen. createIntent and createPreviewIntent pack the address, the optional day and a
 * preview flag as extras. onCreate and onNewIntent pass the intent to checkDataFromIntentAndShow,
 * which loads the stored WeatherEntity on the IO dispatcher and then, on the main thread, wires
 * the buttons and calls showWeatherData. showWeatherData picks the day's figures or the current
 * conditions and hands them to bindWeatherViews. The binding is created in onCreate, and every
 * view method depends on it being set by then.
 */
package com.obralix.weather.ui.notification

import app.analytics.FirebaseEvents
import app.analytics.FullScreenDailyNotificationEvent
import app.analytics.PlacementType
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.obralix.weather.BaseApplication
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.DataDay
import com.obralix.weathersdk.models.weather.WeatherEntity
import app.notification.AppUtils
import app.notification.DateFormatter
import app.notification.WeatherFormatter
import repository.AddressRepository
import app.binding.ItemWeatherBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locator.AppServiceLocator
import res.EarthPreset
import app.lifecycle.StringRes
import app.util.IntentExtras
import app.util.hide
import app.util.isVisible
import app.util.setVisible
import kotlin.math.roundToInt

open class NotificationFullScreenActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; every method that touches views reads it and returns early while it is
     * null.
     */
    private var binding: ItemWeatherBinding? = null

    /**
     * Check data from intent and handle view
     * @param intent Intent
     * @return true if data is valid and we can process, otherwise false.
     */
    private fun checkDataFromIntentAndShow(intent: Intent?): Boolean {
        // A missing intent and a missing address extra both lead to the same finish() below, so
        // the screen never shows without an address.
        val address = intent?.let {
            IntentExtras.getParcelableExtraCompat(it, EXTRA_ADDRESS, Address::class.java)
        }
        val day = intent?.let { IntentExtras.getParcelableExtraCompat(it, EXTRA_DAY_DATA, DataDay::class.java) }
        if (address == null) {
            finish()
            return false
        }
        // The non-null assertion holds here because a null intent would have left address null and
        // returned above.
        val isPreviewMode = intent!!.getBooleanExtra(EXTRA_PREVIEW_MODE, false)
        // The stored weather is read off the main thread. Failures go to the application's
        // exception handler rather than crashing this scope.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.companion.exceptionHandler) {
            val store = AddressRepository.getInstance().getWeatherStore(this@NotificationFullScreenActivity)
            val weatherEntity = store.getWeatherEntity(address.id)
            // With no stored entity for the address id, the activity closes and nothing is bound.
            if (weatherEntity == null) {
                finish()
            } else {
                // Listeners and views are set on the main thread, after the read has finished.
                withContext(Dispatchers.Main) {
                    getBinding()?.run {
                        setupClickListeners(address, isPreviewMode)
                        showWeatherData(weatherEntity, address, day, isPreviewMode)
                    }
                }
            }
        }
        // This returns true once the load is started, not once it has succeeded. The load can
        // still end in finish() later.
        return true
    }

    /** Fills the weather views of the screen. */
    private fun bindWeatherViews(
        activity: NotificationFullScreenActivity,
        humidity: Double,
        percentRain: Float,
        windSpeed: Double,
        windBearing: Double,
        temperatureFahrenheit: Double?,
        summary: String?,
        day: DataDay?,
        weatherVersion: Int
    ) {
        val binding = binding ?: return
        // The stored unit preference picks the branch. Both branches put the minimum in valueText
        // and the maximum in subtitleText, with "--" when there is no day.
        val isCelsius = AppServiceLocator.getInstance().getOrCreateCache(this).isTemperatureUnitCelsius
        val degreeSuffix = activity.getString(StringRes.DEGREE_SUFFIX)

        if (summary != null) binding.captionText.text = WeatherFormatter.formatSummary(activity, summary)
        // A null temperature means a forecast day is shown. Then the temperature container is
        // invisible and themeIcon is shown in its place, and that icon gets the weather status
        // further down.
        binding.containerLayout.visibility =
            if (temperatureFahrenheit == null) View.INVISIBLE else View.VISIBLE
        binding.themeIcon.setVisible(temperatureFahrenheit == null)

        val temperatureRowText: String
        val maxTemperatureText: String
        if (isCelsius) {
            val temperatureCelsius: String?
            if (temperatureFahrenheit != null) {
                // The Celsius headline has no degree suffix, unlike the min/max strings. The
                // Fahrenheit branch rounds the value, for example 71.6 becomes "72".
                temperatureCelsius = WeatherFormatter.fahrenheitToCelsius(temperatureFahrenheit).toString()
                binding.titleText.text = temperatureCelsius
            }
            val minTemperatureCelsius: String = if (day != null) {
                String.format("%s%s", WeatherFormatter.fahrenheitToCelsius(day.temperatureMin).toString(), degreeSuffix)
            } else {
                "--"
            }
            val maxTemperatureCelsius: String = if (day != null) {
                String.format("%s%s", WeatherFormatter.fahrenheitToCelsius(day.temperatureMax).toString(), degreeSuffix)
            } else {
                "--"
            }
            maxTemperatureText = maxTemperatureCelsius
            temperatureRowText = minTemperatureCelsius
            binding.valueText.text = temperatureRowText
            binding.subtitleText.text = maxTemperatureText
        } else {
            val temperatureFahrenheitText: String?
            if (temperatureFahrenheit != null) {
                temperatureFahrenheitText = temperatureFahrenheit.roundToInt().toString()
                binding.titleText.text = temperatureFahrenheitText
            }
            val minTemperatureFahrenheit: String = if (day != null) {
                String.format("%s%s", day.temperatureMin.roundToInt().toString(), degreeSuffix)
            } else {
                "--"
            }
            val maxTemperatureFahrenheit: String = if (day != null) {
                String.format("%s%s", day.temperatureMax.roundToInt().toString(), degreeSuffix)
            } else {
                "--"
            }
            temperatureRowText = minTemperatureFahrenheit
            maxTemperatureText = maxTemperatureFahrenheit
            binding.valueText.text = temperatureRowText
            binding.subtitleText.text = maxTemperatureText
        }
        binding.extraText.text = WeatherFormatter.formatWindSpeedTrimmed(activity, windSpeed, true)
        binding.footerText.text = WeatherFormatter.getWindDirection(activity, windBearing)
        binding.detailText.text = activity.getString(if (isCelsius) StringRes.WIND_LABEL_METRIC else StringRes.WIND_LABEL_IMPERIAL)
        binding.textSecond.text = WeatherFormatter.formatHumidity(activity, humidity, false)
        binding.textFourth.text = WeatherFormatter.formatPercent(percentRain)
        day?.run {
            binding.textThird.text = WeatherFormatter.formatPrecipitation(activity, precipIntensity)

            // The current hour is formatted as "HH", using the entity's offsetMillis, and then
            // parsed. For example "07" becomes 7, which is paired with the day's icon to choose
            // the background image.
            val dataDummy = DateFormatter.formatPattern(System.currentTimeMillis(), weatherVersion, "HH")
            val colorId = WeatherFormatter.getBackgroundId(icon, dataDummy.toInt())
            binding.shapeImage.setImageResource(colorId)

            // themeIcon is visible only when no current temperature was passed, so the status icon
            // is set only for the forecast-day view.
            if (binding.themeIcon.isVisible()) binding.themeIcon.setWeatherStatus(icon)
        }
    }

    /**
     * Called from the delayed runnable posted in onResume, so cancelNotification can be overridden
     * in subclasses.
     */
    private fun cancelNotificationLater(activity: NotificationFullScreenActivity) {
        activity.cancelNotification()
    }

    private fun showWeatherData(
        entity: WeatherEntity,
        address: Address?,
        day: DataDay?,
        isPreviewMode: Boolean
    ) {
        val binding = binding
        if (binding != null) {
            // Preview mode hides the explain and settings buttons, so only close and more-detail
            // stay active.
            if (isPreviewMode) {
                binding.imageCenter.hide()
                binding.imageRight.hide()
            }
            // load data
            address?.run {
                binding.textFirst.text = addressName
            }
            if (day != null) {
                binding.labelText.text =
                    DateFormatter.formatDateTime(this, day.time * 1000, entity.offsetMillis)
                bindWeatherViews(
                    activity = this,
                    humidity = day.humidity,
                    percentRain = day.precipProbability,
                    windSpeed = day.windSpeed,
                    windBearing = day.windBearing,
                    temperatureFahrenheit = null,
                    summary = day.summary,
                    day = day,
                    weatherVersion = entity.offsetMillis
                )
            } else {
                binding.labelText.text =
                    DateFormatter.formatDateTime(this, System.currentTimeMillis(), entity.offsetMillis)
                // The first daily entry supplies the min/max, precipitation and background. An
                // empty or missing daily list leaves them at "--" with no background change.
                val firstDay: DataDay? = if (entity.daily?.data?.isNotEmpty() == true) {
                    entity.daily.data[0]
                } else {
                    null
                }
                // Without current conditions, nothing beyond the address and date label is bound.
                entity.currently?.let {
                    bindWeatherViews(
                        activity = this,
                        humidity = it.humidity,
                        percentRain = it.precipProbability,
                        windSpeed = it.windSpeed,
                        windBearing = it.windBearing,
                        temperatureFahrenheit = it.temperature,
                        summary = it.summary,
                        day = firstDay,
                        weatherVersion = entity.offsetMillis
                    )
                }
            }
        }
    }

    private fun onCloseClicked(activity: NotificationFullScreenActivity, view: View?) {
        FirebaseEvents.logButtonClick(FullScreenDailyNotificationEvent.CLOSE)
        activity.finish()
    }

    private fun onSettingClicked(activity: NotificationFullScreenActivity, view: View?) {
        FirebaseEvents.logButtonClick(FullScreenDailyNotificationEvent.SETTING)
        activity.openSettingScreen(PlacementType.NOTIFY_DAILY_FULL_SETTING)
    }

    private fun onExplainClicked(activity: NotificationFullScreenActivity, view: View?) {
        FirebaseEvents.logButtonClick(FullScreenDailyNotificationEvent.EXPLAIN)
        activity.openExplainScreen(PlacementType.NOTIFY_DAILY_FULL_EXPLAIN)
    }

    private fun onMoreDetailClicked(isPreviewMode: Boolean, activity: NotificationFullScreenActivity, address: Address?, view: View?) {
        // In preview mode this button only closes the screen, without logging or navigating.
        // Otherwise it navigates only when the address is non-null, and the screen stays open if
        // it is null.
        if (isPreviewMode) {
            activity.finish()
        } else {
            FirebaseEvents.logButtonClick(FullScreenDailyNotificationEvent.MORE_DETAIL)
            address?.run {
                val intent = activity.buildNavigationIntent(PlacementType.NOTIFY_DAILY_FULL_MORE)
                // The address id goes under the key "address_id" on the main intent built from the
                // placement type.
                intent.putExtra("address_id", id)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    protected fun openExplainScreen(from: PlacementType) {
        // With the screen off, the description is recorded as shown in the cache and the plain
        // main intent is started. With the screen on, the dialog action is set instead.
        val isScreenOff = AppUtils.isScreenOff(this)
        if (isScreenOff) {
            AppServiceLocator.getInstance().getOrCreateCache(this).markFullScreenNotificationDescriptionShown()
        }
        val mIntent = buildNavigationIntent(from)
        if (!isScreenOff) {
            mIntent.action = "ACTION_SHOW_DIALOG_INFO_NOTIFICATION_FULL_SCREEN"
        }

        startActivity(mIntent)
        finish()
    }

    protected fun openSettingScreen(from: PlacementType) {
        val mIntent = buildNavigationIntent(from)
        mIntent.action = "ACTION_OPEN_SETTING_DAILY_NOTIFICATION"
        startActivity(mIntent)
        finish()
    }

    protected fun buildNavigationIntent(from: PlacementType): Intent {
        // Every navigation from this screen goes through the main intent, tagged with the
        // placement type's name. The specific screen is chosen by the action set afterwards.
        return AppUtils.createMainIntent(this, 0, from.name)
    }

    protected fun getBinding(): ItemWeatherBinding? = binding

    /**
     * Cancel daily notification
     */
    open fun cancelNotification() {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.cancel(12)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Showing over the lock screen and turning the screen on use these activity methods only
        // on API 27 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // show above the lock screen
            setShowWhenLocked(true)
            // for screen on
            setTurnScreenOn(true)
        }

        // The theme is set before the layout is inflated, so the inflated views pick it up.
        setTheme(EarthPreset.theme)
        binding = ItemWeatherBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        checkDataFromIntentAndShow(intent)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent for an already open instance reloads the data and rebinds all listeners and
        // views.
        checkDataFromIntentAndShow(intent)
    }

    override fun onResume() {
        super.onResume()
        binding?.run {
            // cancel the notification after a short delay
            imageLeft?.postDelayed({ cancelNotificationLater(this@NotificationFullScreenActivity) }, 1500)
        }
    }

    open fun setupClickListeners(address: Address?, isPreviewMode: Boolean) {
        binding?.run {
            // Each button logs its event before acting. Only layoutSecond receives the address and
            // preview flag.
            imageLeft.setOnClickListener { view ->
                onCloseClicked(this@NotificationFullScreenActivity, view)
            }
            imageRight.setOnClickListener { view ->
                onSettingClicked(this@NotificationFullScreenActivity, view)
            }
            imageCenter.setOnClickListener { view ->
                onExplainClicked(this@NotificationFullScreenActivity, view)
            }
            layoutSecond.setOnClickListener { view ->
                onMoreDetailClicked(isPreviewMode, this@NotificationFullScreenActivity, address, view)
            }
        }
    }

    companion object {
        const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
        const val EXTRA_DAY_DATA = "EXTRA_DAY_DATA"
        const val EXTRA_PREVIEW_MODE = "EXTRA_PREVIEW_MODE"

        fun createIntent(
            context: Context, address: Address?,
            day: DataDay?, clazz: Class<*> = NotificationFullScreenActivity::class.java
        ): Intent {
            val intentFullScreen = Intent(context, clazz)
            intentFullScreen.putExtra(EXTRA_ADDRESS, address)
            // The day extra is added only when present. Without it, the screen shows current
            // conditions from the stored entity.
            if (day != null) {
                intentFullScreen.putExtra(EXTRA_DAY_DATA, day)
            }
            return intentFullScreen
        }

        fun createPreviewIntent(context: Context, address: Address?): Intent {
            val intent = createIntent(context, address, null)
            // A preview intent never carries a day, so it always shows current conditions.
            intent.putExtra(EXTRA_PREVIEW_MODE, true)
            return intent
        }

        fun startPreview(context: Context, address: Address?) {
            context.startActivity(createPreviewIntent(context, address))
        }

    }
}
