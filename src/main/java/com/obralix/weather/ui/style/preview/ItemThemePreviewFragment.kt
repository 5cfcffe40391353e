/*
 * Draws one static preview page of the weather screen for a given weather state and background
 * theme. A bundled JSON template is parsed into a WeatherEntity on the IO dispatcher, and the work
 * then switches to the main thread. There the theme drawable is loaded, the first hours are
 * rewritten to the chosen state with times starting at 08:00 or 20:00, and certain states get
 * fixed temperatures. The labels are then filled in the unit stored in preferences. The hourly
 * view is frozen and disabled, so the page only displays data.
 */
package com.obralix.weather.ui.style.preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import assets.AssetUtils
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obralix.weathersdk.models.weather.DataDay
import com.obralix.weathersdk.models.weather.DataHour
import com.obralix.weathersdk.models.weather.WeatherEntity
import app.binding.HourlyScreenBinding
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locator.AppServiceLocator
import app.prefs.AppPreferences
import app.lifecycle.StringRes
import store.ThemeStore
import app.notification.DateFormatter
import app.notification.WeatherFormatter
import app.weather.WeatherCondition

class ItemThemePreviewFragment : BaseFragment() {
    private lateinit var binding: HourlyScreenBinding
    private lateinit var preferencesHelper: AppPreferences
    /**
     * Negative states are treated as evening: the preview clock starts at 20:00 instead of 08:00.
     */
    private var weatherState = 0
    /**
     * Stays -1 until the arguments are read on the main thread.
     */
    private var backgroundThemeId = -1
    private var dataDay: DataDay? = null
    private var weatherEntity: WeatherEntity? = null
    /**
     * Hours from the morning onward, edited in place before a sublist is handed to the hourly
     * view.
     */
    private var hourlyData: MutableList<DataHour>? = null

    companion object {

        /**
         * The keys must match those read in onViewCreated.
         */
        fun newInstance(
            weatherState: Int,
            backgroundThemeId: Int
        ): ItemThemePreviewFragment {
            val bundle = Bundle().apply {
                putInt("STATE_WEATHER", weatherState)
                putInt("background_theme_id", backgroundThemeId)
            }
            val fragment = ItemThemePreviewFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HourlyScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferencesHelper = AppServiceLocator.getInstance().getOrCreateCache(requireContext())

        // Runs on the fragment's lifecycleScope, so the coroutine is cancelled when the fragment
        // is destroyed; parsing happens off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            //Read data json get weatherEntity
            val jsonString = AssetUtils.assetsJsonFileToString(requireContext(), "template_weather_data.json")
            // The TypeToken gives Gson the full target type for the parse.
            val type = object : TypeToken<WeatherEntity>() {}.type
            weatherEntity = Gson().fromJson(jsonString, type)

            // Every view access below needs the main thread.
            withContext(Dispatchers.Main) {
                arguments?.let {
                    weatherState = it.getInt("STATE_WEATHER")
                    backgroundThemeId = it.getInt("background_theme_id")
                    // The result may be null, and then no background image is loaded.
                    val resBg = ThemeStore.getThemeDrawableId(
                        backgroundThemeId,
                        weatherState
                    )
                    resBg?.let { res ->
                        Glide.with(requireContext())
                            .load(res)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.primaryImage)
                    }
                    // Clips the image to the view's outline, such as a rounded background shape.
                    binding.primaryImage.clipToOutline = true
                }

                binding.toolbar.setLocationName("New York")
                binding.tabLayout.resetTabState()
                binding.hourlyView.run {
                    // Freezes layout, ignores theme change events and disables input, so the
                    // hourly view stays a fixed picture.
                    freezeLayout()
                    setDisableThemeChangeSubscriber(true)
                    isEnabled = false
                }

                // TemperatureUnit
                val isCelsius = preferencesHelper.isTemperatureUnitCelsius()
                // The unit suffix is appended only to the min and max labels, not to the current
                // temperature.
                val unit = getString(StringRes.degreeUnit)

                weatherEntity?.let { wEntity ->
                    dataDay = wEntity.daily.data[0]

                    hourlyData = WeatherFormatter.filterHoursFromMorning(
                        wEntity.hourly.data,
                        wEntity.offsetMillis
                    ).toMutableList()

                    var lastIndex = 0
                    hourlyData?.let {
                        // Worked example: 12 hours gives lastIndex 8 and 5 hours gives 4; the loop
                        // below is inclusive, so it edits lastIndex + 1 entries.
                        lastIndex = if (it.size < 8) it.size - 1 else 8
                        //set time
                        val calendar = Calendar.getInstance()
                        // Hour times are stored in seconds, so they are multiplied into
                        // milliseconds.
                        calendar.timeInMillis = it[0].time * 1000
                        // This keeps the first hour's date in the device's default time zone, sets
                        // 20:00 or 08:00 and zeroes the minutes; seconds are left as they were.
                        calendar.set(
                            Calendar.HOUR_OF_DAY,
                            if (weatherState < 0) 20 else 8
                        )
                        calendar.set(
                            Calendar.MINUTE,
                            0
                        )

                        // The pattern gives text such as "Mon 08:00 AM".
                        binding.toolbar.setTextLocationTime(
                            DateFormatter.formatMillis("EEE hh:mm aa", calendar.timeInMillis)
                        )

                        //set weather state
                        for (i in 0..lastIndex) {
                            // Consecutive hours are one hour apart, e.g. 08:00, 09:00, 10:00, with
                            // each icon set from the state.
                            it[i].time = calendar.timeInMillis / 1000
                            it[i].icon = WeatherCondition.INSTANCE.codeToDefaultName(weatherState)
                            calendar.timeInMillis += 60 * 60 * 1000
                        }
                        // For states -10, -9, 9 and 10 these fixed values replace the template's
                        // and go through the same unit handling below.
                        if (weatherState == -10 || weatherState == -9 || weatherState == 9 || weatherState == 10) {
                            wEntity.currently.temperature = 23.0
                            dataDay?.temperatureMax = 30.0
                            dataDay?.temperatureMin = 15.0
                            it[0].temperature = 20.0
                            it[1].temperature = 20.0
                        }
                    }
                    hourlyData?.let { hList ->
                        val hourlyList = hList.subList(0, lastIndex)
                        // Any exception from setData is caught and ignored, and the labels below
                        // are still filled.
                        try {
                            // Only while the fragment still has a view
                            if (this@ItemThemePreviewFragment.view != null) {
                                // Uses the view lifecycle, so the hourly view's work is tied to
                                // this view rather than to the fragment.
                                binding.hourlyView.setData(
                                    hourlyList,
                                    wEntity.offsetMillis,
                                    viewLifecycleOwner.lifecycle
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }

                    //set real weather data with weatherEntity

                    wEntity.currently?.let { currently ->
                        binding.labelText6.text = WeatherCondition.INSTANCE.codeToLabel(weatherState)
                        // The Celsius path runs the stored values through fahrenheitToCelsius; the
                        // other path only rounds them, e.g. 23.4 gives 23.
                        if (isCelsius) {
                            binding.labelText2.text =
                                WeatherFormatter.fahrenheitToCelsius(currently.temperature)
                                    .toString()
                            dataDay?.let {
                                binding.labelText4.text = String.format(
                                    "%s%s",
                                    WeatherFormatter.fahrenheitToCelsius(it.temperatureMin).toString(),
                                    unit
                                )
                                binding.labelText3.text = String.format(
                                    "%s%s",
                                    WeatherFormatter.fahrenheitToCelsius(it.temperatureMax).toString(),
                                    unit
                                )
                            }
                        } else {
                            binding.labelText2.text =
                                currently.temperature.roundToInt()
                                    .toString()
                            dataDay?.let {
                                binding.labelText4.text =
                                    String.format(
                                        "%s%s",
                                        it.temperatureMin.roundToInt(),
                                        unit
                                    )
                                binding.labelText3.text =
                                    String.format(
                                        "%s%s",
                                        it.temperatureMax.roundToInt(),
                                        unit
                                    )
                            }
                        }
                        // The unit label comes from WeatherFormatter and the context, separate
                        // from the isCelsius flag.
                        binding.labelText5.text = WeatherFormatter.getTemperatureUnit(requireContext())

                        // Wind speed and direction come straight from the template's current data.
                        binding.labelText8.text =
                            WeatherFormatter.formatWindSpeedTrimmed(
                                requireContext(),
                                currently.windSpeed,
                                true
                            )
                        binding.labelText7.text = WeatherFormatter.getWindDirection(
                            context,
                            currently.windBearing
                        )
                    }
                }
            }
        }
    }
}
