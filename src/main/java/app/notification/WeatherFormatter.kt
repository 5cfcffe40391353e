/*
 * Turns server weather readings into the numbers and strings the app shows, converting to the
 * temperature, pressure, wind, visibility and precipitation units read from the settings on each
 * call. The unit helpers return a rounded value with its label, and the string formatters build on
 * them, passing the number through trim. A stored unit name that fails to parse falls back to a
 * fixed default. It also cuts hourly lists by time and picks icon and background resources from
 * the server's icon name and the local hour. Several public names are one-line aliases of a single
 * implementation, so changing that implementation changes them all.
 */
package app.notification

import android.content.Context
import app.lifecycle.StringRes
import app.theme.IconThemeManager
import app.locator.AppServiceLocator
import app.prefs.AppPreferences
import app.weather.chart2.RainType
import app.weather.model.LengthUnit
import app.weather.model.PressureUnit
import app.weather.model.SpeedUnit
import app.weather.model.WindSpeedUnit
import androidx.core.text.HtmlCompat
import com.obralix.weather.R
import com.obralix.weather.helper.weatherwarning.UvIndexLevel
import com.obralix.weathersdk.models.weather.DataHour
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Weather values as the screens show them, in the units chosen in the settings. The server's values
 * come in US units: temperatures in °F, wind in mph, visibility in miles, precipitation in inches, pressure in hPa.
 */
object WeatherFormatter {
    /**
     * Every unit decision goes through this lookup, so the object keeps no unit of its own and a
     * changed setting applies to the next call.
     */
    private fun prefs(context: Context): AppPreferences = AppServiceLocator.Companion.getInstance().getOrCreateCache(context)

    /**
     * Drops a trailing .0 and otherwise keeps one decimal: 3.0 gives "3" and 2.54 gives "2.5".
     * Locale.US keeps the decimal point a dot whatever the device language, unlike
     * formatOneDecimal and formatPressure.
     */
    private fun trim(value: Double): String =
        if (value == Math.rint(value)) value.toLong().toString() else String.format(Locale.US, "%.1f", value)

    /**
     * 70 °F gives (70 - 32) × 5 / 9 = 21.1, so 21. roundToInt throws on NaN.
     */
    @JvmStatic
    fun fahrenheitToCelsius(fahrenheit: Double): Int = ((fahrenheit - 32) * 5 / 9).roundToInt()

    /** The temperature in the chosen unit, rounded. */
    @JvmStatic
    fun getRoundedTemperature(context: Context, fahrenheit: Double): Int =
        if (prefs(context).isTempUnit) fahrenheitToCelsius(fahrenheit) else fahrenheit.roundToInt()

    /**
     * Same result as getRoundedTemperature.
     */
    @JvmStatic
    fun getTemperatureValue(context: Context, fahrenheit: Double): Int = getRoundedTemperature(context, fahrenheit)

    /**
     * isTempUnit true means Celsius here, as in getRoundedTemperature, so the number and this unit
     * agree.
     */
    @JvmStatic
    fun getTemperatureUnit(context: Context): String =
        context.getString(if (prefs(context).isTempUnit) StringRes.celsiusUnit else StringRes.fahrenheitUnit)

    /** "21" or, with the degree sign asked for, "21°". */
    @JvmStatic
    fun formatTemperature(context: Context, fahrenheit: Double, withDegree: Boolean): String =
        getRoundedTemperature(context, fahrenheit).toString() + if (withDegree) "°" else ""

    /**
     * This name and the next two all give formatTemperature with the degree sign.
     */
    @JvmStatic
    fun getTemperatureText(context: Context, fahrenheit: Double): String = formatTemperature(context, fahrenheit, true)

    @JvmStatic
    fun formatRoundedTemperature(context: Context, fahrenheit: Double): String = formatTemperature(context, fahrenheit, true)

    @JvmStatic
    fun formatTemperatureWithDegree(context: Context, fahrenheit: Double): String = formatTemperature(context, fahrenheit, true)

    /** A fraction 0..1 as a whole percent: 0.45 gives "45%". */
    @JvmStatic
    fun formatPercent(fraction: Number): String = "${toPercentInt(fraction.toFloat())}%"

    /**
     * Passes the Float on as a Number, with the same rounding as formatPercent.
     */
    @JvmStatic
    fun formatPercentFloat(fraction: Float): String = formatPercent(fraction)

    /**
     * Rounds to the nearest whole percent: 0.456 gives 45.6, so 46. Fractions above 1 give more
     * than 100, since nothing clamps them.
     */
    @JvmStatic
    fun toPercentInt(fraction: Float): Int = (fraction * 100).roundToInt()

    /**
     * Unlike toPercentInt, this keeps the fraction: 0.456 gives about 45.6.
     */
    @JvmStatic
    fun toPercentFloat(fraction: Float): Float = fraction * 100

    /**
     * 2.346 × 100 = 234.6, which rounds to 235, then divides to 2.35.
     */
    @JvmStatic
    fun roundToHundredths(value: Double): Double = Math.round(value * 100) / 100.0

    /**
     * Uses the device locale, so the separator may be a comma.
     */
    @JvmStatic
    fun formatOneDecimal(value: Number): String = String.format(Locale.getDefault(), "%.1f", value.toDouble())

    /** Humidity (0..1) as a percent. */
    @JvmStatic
    fun formatHumidity(context: Context, humidity: Double, withSpace: Boolean): String =
        toPercentInt(humidity.toFloat()).toString() + (if (withSpace) " %" else "%")

    /**
     * valueOf needs the exact enum name. An unknown name or a failed read is caught and gives hPa.
     */
    private fun pressureUnit(context: Context) =
        runCatching { PressureUnit.valueOf(prefs(context).pressureUnit) }.getOrDefault(PressureUnit.hPa)

    /** The pressure in the chosen unit, with the unit when asked ("1013 hPa"), else the number alone. */
    @JvmStatic
    fun formatPressure(context: Context, hPa: Double, withUnit: Boolean): String {
        val unit = pressureUnit(context)
        val value = when (unit) {
            // 1013 hPa × 0.750062 ≈ 759.8, shown as "760".
            PressureUnit.mmHg -> String.format(Locale.getDefault(), "%.0f", hPa * 0.750062)
            // 1013 hPa × 0.02953 ≈ 29.91, kept to two decimals.
            PressureUnit.inHg -> String.format(Locale.getDefault(), "%.2f", hPa * 0.02953)
            else -> String.format(Locale.getDefault(), "%.0f", hPa)
        }
        // The number and the label are joined with one space. The label text comes from AppUtils.
        return if (withUnit) "$value ${AppUtils.getPressureUnitLabel(context, unit)}" else value
    }

    /** Java calls shaped like Kotlin's default-argument bridge: bit 4 of mask leaves withUnit at its default, true. */
    @JvmStatic
    fun formatPressure(formatter: WeatherFormatter, context: Context, hPa: Double, withUnit: Boolean, mask: Int, marker: Any?): String =
        formatPressure(context, hPa, if (mask and 4 != 0) true else withUnit)

    /**
     * Exposes the JVM name formatPressure$default to Java callers and forwards every argument
     * unchanged to the mask-reading overload.
     */
    @JvmStatic
    @JvmName("formatPressure\$default")
    fun formatPressureBridge(formatter: WeatherFormatter, context: Context, hPa: Double, withUnit: Boolean, mask: Int, marker: Any?): String =
        formatPressure(formatter, context, hPa, withUnit, mask, marker)

    /**
     * An unknown or unreadable stored name falls back to WindSpeedUnit.Kmh.
     */
    private fun windUnit(context: Context) =
        runCatching { WindSpeedUnit.valueOf(prefs(context).windSpeedUnit) }.getOrDefault(WindSpeedUnit.Kmh)

    /** Wind speed (mph) in the chosen unit: the number first, then the unit. */
    @JvmStatic
    fun getSpeedWithUnit(context: Context, mph: Double): Pair<Double, String> {
        val unit = windUnit(context)
        // After rounding, 10 mph gives 16.1 in Kmh, 4.5 in Ms, 8.7 in Knot and 14.7 in Fts. Any
        // other unit keeps mph.
        val value = when (unit) {
            WindSpeedUnit.Kmh -> mph * 1.609344
            WindSpeedUnit.Ms -> mph * 0.44704
            WindSpeedUnit.Knot -> mph * 0.868976
            WindSpeedUnit.Fts -> mph * 1.466667
            else -> mph
        }
        // The value is rounded to one decimal here, so trim never has more than one place to show.
        return Pair(Math.round(value * 10) / 10.0, AppUtils.getSpeedUnitLabel(context, unit))
    }

    /** Wind speed with its unit, without a trailing ".0". */
    @JvmStatic
    fun formatWindSpeedTrimmed(context: Context, mph: Double, withUnit: Boolean): String {
        val (value, unit) = getSpeedWithUnit(context, mph)
        // 16.0 comes out as "16" and 4.5 stays "4.5". Without the unit, only the number is
        // returned.
        return if (withUnit) "${trim(value)} $unit" else trim(value)
    }

    /**
     * Visibility's unit is a SpeedUnit read from its own setting, and it falls back to
     * SpeedUnit.Kmh.
     */
    private fun visibilityUnit(context: Context) =
        runCatching { SpeedUnit.valueOf(prefs(context).visibilitySpeedUnit) }.getOrDefault(SpeedUnit.Kmh)

    /** Visibility (miles) in the chosen unit: the number first, then the unit. */
    @JvmStatic
    fun getWindSpeedWithUnit(context: Context, miles: Double): Pair<Double, String> {
        val unit = visibilityUnit(context)
        // Only Kmh converts, and every other SpeedUnit keeps miles. For example, 6.2 miles gives
        // 9.98, which the next line rounds to 10.0.
        val value = if (unit == SpeedUnit.Kmh) miles * 1.609344 else miles
        return Pair(Math.round(value * 10) / 10.0, AppUtils.getWindSpeedUnitLabel(context, unit))
    }

    @JvmStatic
    fun formatVisibility(context: Context, miles: Double): String {
        val (value, unit) = getWindSpeedWithUnit(context, miles)
        // 10.0 shows as "10" before the unit label.
        return "${trim(value)} $unit"
    }

    /** Precipitation (inches) in the chosen unit: the unit first, then the number. */
    @JvmStatic
    fun getPrecipitationWithUnit(context: Context, inches: Double): Pair<LengthUnit, Double> {
        // A null setting and a failed read both give millimetres.
        val unit = runCatching { prefs(context).precipitationUnitValue }.getOrNull() ?: LengthUnit.mm
        // 0.1 in × 25.4 = 2.54 mm. Any other unit keeps inches.
        val value = if (unit == LengthUnit.mm) inches * 25.4 else inches
        // Two decimals are kept here, but formatPrecipitation shows one, so 2.54 becomes "2.5".
        return Pair(unit, Math.round(value * 100) / 100.0)
    }

    @JvmStatic
    fun formatPrecipitation(context: Context, inches: Double): String {
        val (unit, value) = getPrecipitationWithUnit(context, inches)
        // The label comes from AppUtils, unlike formatBoldValue, which prints the enum name.
        return "${trim(value)} ${AppUtils.getLengthUnitLabel(context, unit)}"
    }

    /** The number in bold, then its unit: "<b>2.5</b> mm". */
    @JvmStatic
    fun formatBoldValue(valueWithUnit: Pair<LengthUnit, Double>): CharSequence = HtmlCompat.fromHtml(
        "<b>${trim(valueWithUnit.second)}</b> ${valueWithUnit.first.name}", HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    /**
     * Kotlin's nullable equals returns false for null. So null, and any text other than snow or
     * sleet in any case, gives RAIN.
     */
    @JvmStatic
    fun parsePrecipitationType(precipType: String?): RainType =
        if (precipType.equals("snow", ignoreCase = true) || precipType.equals("sleet", ignoreCase = true)) RainType.SNOW else RainType.RAIN

    /**
     * Eight 45° sectors run clockwise from north. The bearing is first folded into 0..360, then
     * shifted 22.5° so each point covers the sector centred on it. For example, 350 gives 372.5 /
     * 45 = 8, and 8 % 8 = 0 is "N". A bearing of -30 folds to 330 and gives 7, which is "NW".
     */
    private val directions = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

    /** The compass point the wind comes from: bearing 0 is "N", 90 "E". */
    @JvmStatic
    fun getWindDirection(context: Context, bearing: Double): String =
        directions[(((bearing % 360 + 360) % 360 + 22.5) / 45).toInt() % 8]

    /**
     * A half rounds up: 5.5 gives "6".
     */
    @JvmStatic
    fun formatUvIndex(context: Context, uvIndex: Float): String = uvIndex.roundToInt().toString()

    /** The UV index with the name of its level, e.g. "6 High". */
    @JvmStatic
    fun getWeatherWarningText(context: Context, uvIndex: Float): String =
        "${formatUvIndex(context, uvIndex)} ${context.getString(uvLevel(uvIndex).labelRes)}"

    /** UvIndexLevel.Companion.fromIndex's bands; Kotlin can't reach that Java companion field. */
    private fun uvLevel(uvIndex: Float) = when {
        // The bands are half-open on the unrounded value: 2.9 is LOW, 3 is MODERATE, 7.9 is HIGH,
        // 8 is VERY_HIGH, and 11 and above is EXTREME.
        uvIndex < 3 -> UvIndexLevel.LOW
        uvIndex < 6 -> UvIndexLevel.MODERATE
        uvIndex < 8 -> UvIndexLevel.HIGH
        uvIndex < 11 -> UvIndexLevel.VERY_HIGH
        else -> UvIndexLevel.EXTREME
    }

    /**
     * The pattern is AppUtils' time format with its flag set, and DateFormatter applies the
     * place's offset.
     */
    @JvmStatic
    fun formatDate(context: Context, timeMillis: Long, timezoneOffset: Int): String =
        DateFormatter.formatPattern(timeMillis, timezoneOffset, AppUtils.getTimeFormat(context, true))

    /** The server's summary text, as sent ("" for none). */
    @JvmStatic
    fun getSummaryText(context: Context, summary: String?): String = summary ?: ""

    /**
     * This name and the next three are aliases of getSummaryText and return the text unchanged.
     */
    @JvmStatic
    fun formatSummary(context: Context, summary: String?): String = getSummaryText(context, summary)

    @JvmStatic
    fun translateSummary(context: Context, summary: String?): String = getSummaryText(context, summary)

    @JvmStatic
    fun localizeSummary(context: Context, summary: String?): String = getSummaryText(context, summary)

    @JvmStatic
    fun getLocalizedSummary(context: Context, summary: String?): String = getSummaryText(context, summary)

    /** The hours from the start of the current hour on. */
    @JvmStatic
    fun filterUpcomingHours(hours: List<DataHour>?, timezoneOffset: Int): ArrayList<DataHour> {
        val now = System.currentTimeMillis()
        // now - now % 3,600,000 is the start of the current hour in epoch terms. At 10:37 the cut
        // is 10:00, so the 10:00 hour stays and 09:00 goes. Hour times are in seconds, hence the ×
        // 1000, and a null list gives an empty one.
        return ArrayList(hours.orEmpty().filter { it.time * 1000L >= now - now % 3_600_000L })
    }

    /** The hours from 6 h of the first hour's day (in the place's time zone) on: the data's own day, so a stored sample keeps its hours. */
    @JvmStatic
    fun filterHoursFromMorning(hours: List<DataHour>?, timezoneOffset: Int): ArrayList<DataHour> {
        // A null or empty list returns an empty one at once. The offset is in milliseconds and is
        // added to get the first hour's local clock time.
        val local = (hours?.firstOrNull() ?: return ArrayList()).time * 1000L + timezoneOffset
        // Subtracting the local time of day gives local midnight, and floorMod keeps this right
        // for times before 1970. Then 6 h is added and the offset is taken off again. With an
        // offset of +3 h and a first hour of 02:00 UTC (05:00 local), the cut is 03:00 UTC, so
        // that first hour is itself dropped.
        val morning = local - Math.floorMod(local, 86_400_000L) + 6 * 3_600_000L - timezoneOffset
        // Order is kept, and only the hours before the cut are removed.
        return ArrayList(hours.filter { it.time * 1000L >= morning })
    }

    /**
     * Day runs from 6:00 to 17:59.
     */
    private fun isNight(hour: Int) = hour < 6 || hour >= 18

    /** The condition icon for the server's icon name at the given hour (0..23) of the place, in the chosen icon set. */
    @JvmStatic
    fun getIconId(icon: String?, hour: Int): Int = IconThemeManager.INSTANCE.getIconResId(icon, hour)

    /** getIconId for an hour given as a time in seconds, read in the place's time zone. */
    @JvmStatic
    fun getIconIdForHour(icon: String?, timeSeconds: Long, timezoneOffset: Int): Int =
        getIconId(icon, (((timeSeconds * 1000L + timezoneOffset) / 3_600_000L) % 24).toInt())

    /** The background picture for the condition: a dark one at night, a wet one for rain or snow. */
    @JvmStatic
    fun getBackgroundId(icon: String?, hour: Int): Int {
        val name = icon.orEmpty()
        return when {
            // Precipitation is tested first, so a rainy night gets the rain picture rather than
            // the night one. The matches are case-sensitive substrings.
            name.contains("rain") || name.contains("snow") || name.contains("sleet") || name.contains("thunder") -> R.drawable.weather_bg_rain
            // A null icon becomes empty, so then only the hour decides between night and day.
            isNight(hour) || name.contains("night") -> R.drawable.weather_bg_night
            // Cloud and fog only show by day, because night was already picked above.
            name.contains("cloud") || name.contains("fog") -> R.drawable.weather_bg_cloudy
            else -> R.drawable.weather_bg_day
        }
    }

    /**
     * Gives the same id as getBackgroundId for the same arguments.
     */
    @JvmStatic
    fun getTextId(icon: String?, hour: Int): Int = getBackgroundId(icon, hour)
}
