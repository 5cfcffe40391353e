/*
 * Computes moon phase data for calendar days, finds the instants of new moon, the quarters and
 * full moon, and maps phases to drawable and string resources. getPhaseTimes gets event instants
 * from truePhase. getPhasesBetween then classifies each one by the phase value
 * computeSunMoonParams gives at that instant and stores it under its cleared day time. Per-day
 * records from getPhaseForDate and getPhasesInRange take an event's name when one falls on that
 * day; otherwise getPhaseTypeFor names them from the nearest earlier event. Three mutable caches
 * are shared by every caller, and getNextPhase and getPreviousPhase only return a result once
 * phasesCache holds that month's events.
 */
package moonphase

import android.content.Context
import android.widget.ImageView
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import app.notification.DateFormatter
import app.weather.model.MoonPhaseData
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object MoonPhaseCalculator {
    /**
     * Multiplies by the degrees-to-radians factor, because Math and kotlin.math trigonometric
     * calls take radians.
     */
    private fun toRadians(d: Double): Double {
        return d * 0.017453292519943295
    }

    private fun cosDegrees(d: Double): Double {
        return Math.cos(toRadians(d))
    }

    private fun sinDegrees(d: Double): Double {
        return Math.sin(toRadians(d))
    }

    /**
     * Wraps any angle into [0, 360) using floor, so negative angles wrap upward as well: -30 gives
     * -30 - floor(-0.083) × 360 = -30 + 360 = 330, and 725 gives 5.
     */
    private fun normalizeDegrees(d: Double): Double {
        return d - (floor(d / 360.0) * 360.0)
    }

    /**
     * Phase names in cycle order from new moon. The four quarter points name event records, and
     * getPhaseTypeFor gives the four names between them to ordinary days; all lookups go by name,
     * not by ordinal.
     */
    enum class MoonPhaseType {
        NEW_MOON,
        WAXING_CRESCENT,
        FIRST_QUARTER,
        WAXING_GIBBOUS,
        FULL_MOON,
        WANING_GIBBOUS,
        THIRD_QUARTER,
        WANING_CRESCENT
    }

    /**
     * Inverse of toRadians, multiplying by 180/π.
     */
    private fun radToDegrees(d: Double): Double {
        return d * 57.29577951308232
    }

    // Julian date of the given lunation and phase selector (0, 0.25, 0.5 or 0.75)
    private fun truePhase(k: Double, phase: Double): Double {
        // The selector is added to the lunation count, so k = 1534 with phase 0.5 asks for the
        // full moon half a lunation after that count's new moon; t scales the count by 1236.85 for
        // the polynomial terms.
        val lunation = k + phase
        val t = lunation / 1236.85
        val t2 = t * t
        val t3 = t2 * t
        var julian = 29.53058868 * lunation + 2415020.75933 + 0.0001178 * t2 - 1.55e-07 * t3 +
            sinDegrees(132.87 * t + 166.56 - 0.009173 * t2) * 0.00033
        // These three angles stay unwrapped in degrees; sinDegrees and cosDegrees accept any size,
        // so no normalizeDegrees call is needed.
        val sunAnomaly = 29.10535608 * lunation + 359.2242 - 3.33e-05 * t2 - 3.47e-06 * t3
        val moonAnomaly = 385.81691806 * lunation + 306.0253 + 0.0107306 * t2 + 1.236e-05 * t3
        val latitudeArgument = lunation * 390.67050646 + 21.2964 - t2 * 0.0016528 - t3 * 2.39e-06
        var z = true
        // The selector is compared within 0.01 rather than exactly, so floating values near 0,
        // 0.25, 0.5 or 0.75 still match. New and full moon share one correction series and the two
        // quarters share another.
        if ((phase < 0.01) || (Math.abs(phase - 0.5) < 0.01)) {
            val doubleLatitude = 2 * latitudeArgument
            julian += (0.1734 - t * 0.000393) * sinDegrees(sunAnomaly) + sinDegrees(2 * sunAnomaly) * 0.0021 -
                sinDegrees(moonAnomaly) * 0.4068 + sinDegrees(2 * moonAnomaly) * 0.0161 -
                sinDegrees(3 * moonAnomaly) * 0.0004 + sinDegrees(doubleLatitude) * 0.0104 -
                sinDegrees(sunAnomaly + moonAnomaly) * 0.0051 - sinDegrees(sunAnomaly - moonAnomaly) * 0.0074 +
                sinDegrees(doubleLatitude + sunAnomaly) * 0.0004 - sinDegrees(doubleLatitude - sunAnomaly) * 0.0004 -
                sinDegrees(doubleLatitude + moonAnomaly) * 0.0006 + sinDegrees(doubleLatitude - moonAnomaly) * 0.001 +
                sinDegrees(sunAnomaly + 2 * moonAnomaly) * 0.0005
        } else if ((Math.abs(phase - 0.25) < 0.01) || (Math.abs(phase - 0.75) < 0.01)) {
            val doubleSunAnomaly = 2 * sunAnomaly
            val doubleMoonAnomaly = 2 * moonAnomaly
            val doubleLatitude = 2 * latitudeArgument
            val corrections = (0.1721 - t * 0.0004) * sinDegrees(sunAnomaly) + sinDegrees(doubleSunAnomaly) * 0.0021 -
                sinDegrees(moonAnomaly) * 0.628 + sinDegrees(doubleMoonAnomaly) * 0.0089 -
                sinDegrees(3 * moonAnomaly) * 0.0004
            val sin2 = julian + (corrections + sinDegrees(doubleLatitude) * 0.0079 -
                sinDegrees(sunAnomaly + moonAnomaly) * 0.0119 - sinDegrees(sunAnomaly - moonAnomaly) * 0.0047 +
                sinDegrees(doubleLatitude + sunAnomaly) * 0.0003 - sinDegrees(doubleLatitude - sunAnomaly) * 0.0004 -
                sinDegrees(doubleLatitude + moonAnomaly) * 0.0006 + sinDegrees(doubleLatitude - moonAnomaly) * 0.0021 +
                sinDegrees(sunAnomaly + doubleMoonAnomaly) * 0.0003 + sinDegrees(sunAnomaly - doubleMoonAnomaly) * 0.0004 -
                sinDegrees(doubleSunAnomaly + moonAnomaly) * 0.0003)
            // The two quarters differ only in the sign of this last small term: a selector below
            // 0.5 (first quarter) adds it and 0.75 subtracts it.
            julian = if (phase < 0.5) sin2 + (0.0028 - cosDegrees(sunAnomaly) * 0.0004 + cosDegrees(moonAnomaly) * 0.0003) else sin2 + (cosDegrees(sunAnomaly) * 0.0004 - 0.0028 - cosDegrees(moonAnomaly) * 0.0003)
        } else {
            z = false
        }
        // A selector outside the four accepted values prints a message and ends the process
        // through System.exit(-1); getPhaseTimes only passes 0.0, 0.25, 0.5 and 0.75.
        if (!z) {
            println("truephase() called with invalid phase selector (" + phase + ").\n")
            System.exit(-1)
        }
        return julian
    }

    /**
     * Returns the record cached under exactly this millisecond key when present, else computes
     * phase and illumination from the time in whole seconds. getPhasesBetween passes cache = false
     * so event records are not stored under their exact instant; it stores them under the cleared
     * day time itself.
     */
    private fun getPhaseAt(timestamp: Long, cache: Boolean = true): MoonPhaseData {
        if (moonPhaseCache[timestamp] != null) {
            return moonPhaseCache[timestamp]!!
        }
        val phaseParams = computeSunMoonParams(timestamp / 1000)
        val illumination = phaseParams[1]
        val phaseValue = phaseParams[0]
        val phaseData = MoonPhaseData(timestamp, -1L, null, phaseValue, illumination)
        if (cache) {
            moonPhaseCache[timestamp] = phaseData
        }
        return phaseData
    }

    /**
     * Results are cached by startMs alone, so a later call with the same start but a different end
     * or timezone gets the first list back.
     */
    private fun getPhasesBetween(startMs: Long, endMs: Long, timezone: TimeZone): List<MoonPhaseData> {
        val cached = phasesCache[startMs]
        if (cached != null) {
            return cached
        }
        // Bounds go to getPhaseTimes in whole seconds; it returns event instants in milliseconds,
        // preceded by one small index entry.
        val phases = getPhaseTimes((startMs / 1000).toDouble(), (endMs / 1000).toDouble()).toList()
        val result = mutableListOf<MoonPhaseData>()
        
        val calendar = Calendar.getInstance(timezone)
        
        phases.forEach { timestampMs ->
            if (timestampMs >= startMs) {
                val phaseData = getPhaseAt(timestampMs, false)
                phaseData.timeExactly = timestampMs
                
                // Each instant is classified by its computed phase value rounded to two places:
                // 0.2496 rounds to 0.25 and becomes FIRST_QUARTER, and 0.0 and 1.0 both mean new
                // moon because the value wraps at 1. An instant rounding to anything else gets no
                // name here and is left out of result, though it is still cached below.
                val phaseValue = roundToHundredths(phaseData.phaseValue)
                when {
                    phaseValue == 0.0 || phaseValue == 1.0 -> {
                        phaseData.phaseName = MoonPhaseType.NEW_MOON
                        result.add(phaseData)
                    }
                    phaseValue == 0.25 -> {
                        phaseData.phaseName = MoonPhaseType.FIRST_QUARTER
                        result.add(phaseData)
                    }
                    phaseValue == 0.5 -> {
                        phaseData.phaseName = MoonPhaseType.FULL_MOON
                        result.add(phaseData)
                    }
                    phaseValue == 0.75 -> {
                        phaseData.phaseName = MoonPhaseType.THIRD_QUARTER
                        result.add(phaseData)
                    }
                }
                
                // Each event record, named or not, has its time replaced by the
                // DateFormatter.clearTime value and is stored in moonPhaseCache under it; per-day
                // lookups elsewhere compare against that cleared value.
                calendar.timeInMillis = timestampMs
                DateFormatter.clearTime(calendar)
                phaseData.time = calendar.timeInMillis
                moonPhaseCache[calendar.timeInMillis] = phaseData
            }
        }
        
        phasesCache[startMs] = result
        return result
    }

    private fun getPhaseTypeFor(phaseData: MoonPhaseData, phases: List<MoonPhaseData>): MoonPhaseType {
        var result = MoonPhaseType.WAXING_CRESCENT
        // Relies on phases being in ascending time order. Walking newest first returns the type
        // that follows the latest event strictly before this day. With no earlier event, the
        // result is the type that precedes the first event, or WAXING_CRESCENT with no events.
        phases.reversed().forEach { phase ->
            if (phaseData.time > phase.time) {
                result = when {
                    phase.phaseName == MoonPhaseType.NEW_MOON -> MoonPhaseType.WAXING_CRESCENT
                    phase.phaseName == MoonPhaseType.FIRST_QUARTER -> MoonPhaseType.WAXING_GIBBOUS
                    phase.phaseName == MoonPhaseType.FULL_MOON -> MoonPhaseType.WANING_GIBBOUS
                    phase.phaseName == MoonPhaseType.THIRD_QUARTER -> MoonPhaseType.WANING_CRESCENT
                    else -> MoonPhaseType.WAXING_CRESCENT
                }
                return result
            }
        }
        // Example of the fallback: a list whose first event is FULL_MOON gives WAXING_GIBBOUS, and
        // one starting with NEW_MOON gives WANING_CRESCENT.
        return when (phases.firstOrNull()?.phaseName) {
            MoonPhaseType.FIRST_QUARTER -> MoonPhaseType.WAXING_CRESCENT
            MoonPhaseType.FULL_MOON -> MoonPhaseType.WAXING_GIBBOUS
            MoonPhaseType.THIRD_QUARTER -> MoonPhaseType.WANING_GIBBOUS
            MoonPhaseType.NEW_MOON -> MoonPhaseType.WANING_CRESCENT
            else -> result
        }
    }

    /**
     * BigDecimal.valueOf works from the double's decimal string, so HALF_UP acts on the printed
     * digits: 0.245 becomes 0.25 and 0.9951 becomes 1.0.
     */
    private fun roundToHundredths(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 2440587.5 is the Julian date of the Unix epoch; the day count times 86,400,000 gives
     * milliseconds, and toLong truncates toward zero.
     */
    private fun julianToMillis(julian: Double): Long {
        return ((julian - 2440587.5) * 86400 * 1000).toLong()
    }

    /**
     * Divides by 86400, so the argument is in seconds since the Unix epoch; getPhaseTimes and
     * computeSunMoonParams both pass seconds.
     */
    private fun millisToJulian(timestamp: Double): Double {
        return (timestamp / 86400.0) + 2440587.5
    }

    /**
     * Splits a Julian date into calendar year, month and day and writes them to index 0 of the
     * three one-element arrays, which act as out parameters. Adding 0.5 moves the day boundary to
     * midnight, and from 2299161 on the Gregorian century correction is applied.
     */
    private fun julianToDate(julian: Double, year: IntArray, month: IntArray, day: IntArray) {
        val fullJulian = julian + 0.5
        val z = floor(fullJulian)
        val f = fullJulian - z
        val a = if (z < 2299161.0) z else z + 1 + floor((z - 1867216.25) / 36524.25) - floor(floor((z - 1867216.25) / 36524.25) / 4)
        val b = a + 1524
        val c = floor((b - 122.1) / 365.25)
        val d = floor(365.25 * c)
        val e = floor((b - d) / 30.6001)
        day[0] = (b - d - floor(30.6001 * e) + f).toInt()
        // e of 14 or 15 means January or February, which take month e - 13; the year below then
        // uses c - 4715 instead of c - 4716.
        month[0] = (if (e < 14) e - 1 else e - 13).toInt()
        year[0] = (if (month[0] > 2) c - 4716 else c - 4715).toInt()
    }

    /**
     * Newton iteration for E - e·sin E = M, with M in degrees and E in radians, starting from E =
     * M. It stops once the residual of the last step is at most 1e-6 radians.
     */
    private fun solveKepler(meanAnomaly: Double, eccentricity: Double): Double {
        var eccentricAnomaly = toRadians(meanAnomaly)
        var delta: Double
        do {
            delta = eccentricAnomaly - (eccentricity * sin(eccentricAnomaly)) - toRadians(meanAnomaly)
            eccentricAnomaly -= delta / (1 - eccentricity * cos(eccentricAnomaly))
        } while (abs(delta) > 1.0e-6)
        return eccentricAnomaly
    }

    /**
     * A unixTime of 0 means the current time. Callers in this object read only index 0, the phase
     * fraction in [0, 1) (the angle between the two corrected longitudes over 360), and index 1,
     * the lit fraction (1 - cos angle)/2. An angle of 90° gives 0.25 and 0.5, and 180° gives 0.5
     * and 1.0.
     */
    private fun computeSunMoonParams(unixTime: Long): Array<Double> {
        val time = if (unixTime == 0L) System.currentTimeMillis() / 1000 else unixTime
        val julianDate = 2444238.5

        // Days counted from this fixed Julian date; each mean motion below is degrees per day
        // multiplied by this count.
        val daysSinceEpoch = millisToJulian(time.toDouble()) - julianDate
        val auViaAstro1 = normalizeDegrees(0.9856473320990837 * daysSinceEpoch)
        val gravAstro1 = normalizeDegrees(auViaAstro1 + 278.83354 - 282.596403)
        val keplerAngle = solveKepler(gravAstro1, 0.016718)
        val trueAnomaly = 2.0 * radToDegrees(atan(sqrt(1.0340044870138985) * tan(keplerAngle / 2)))
        val eclipticLongitude = normalizeDegrees(282.596403 + trueAnomaly)
        val solarDistanceAU = (1.0 + (0.016718 * cos(toRadians(trueAnomaly)))) / 0.999720508476
        val eclipticLongitude2 = normalizeDegrees(13.1763966 * daysSinceEpoch + 64.975464)
        val apparentRadiusArcmin = 0.533128 * solarDistanceAU
        val correctedTime = normalizeDegrees(eclipticLongitude2 - (0.1114041 * daysSinceEpoch) - 349.383063)
        val moonEclipticLongitudeNode = normalizeDegrees(151.950429 - daysSinceEpoch * 0.0529539)
        val sunDistanceKm = 1.495985E8 / solarDistanceAU

        val evection = 1.2739 * sin(toRadians(2 * (eclipticLongitude2 - eclipticLongitude) - correctedTime))
        val annualEquation = 0.1858 * sin(toRadians(gravAstro1))
        val ev3 = 0.37 * sin(toRadians(gravAstro1))
        val correctedTimeV2 = ((correctedTime + evection) - annualEquation) - ev3
        val centEq = 6.2886 * sin(toRadians(correctedTimeV2))
        val moonV3 = (eclipticLongitude2 + evection + centEq - annualEquation) + (0.214 * sin(toRadians(2 * correctedTimeV2)))
        val moonRectPos = moonV3 + (0.6583 * sin(toRadians(2 * (moonV3 - eclipticLongitude))))
        val llad = moonRectPos - (moonEclipticLongitudeNode - (0.16 * sin(toRadians(gravAstro1))))
        radToDegrees(atan2(cos(toRadians(5.145396)) * sin(toRadians(llad)), cos(toRadians(llad))))
        radToDegrees(asin(sin(toRadians(5.145396)) * sin(toRadians(llad))))

        val sunMoonAngle = moonRectPos - eclipticLongitude
        val illuminatedFraction = (1.0 - cos(toRadians(sunMoonAngle))) / 2.0
        val moonDistanceKm = 383242.41154199 / (1.0 + 0.0549 * cos(toRadians(correctedTimeV2 + centEq)))
        // Wrapping first keeps phaseValue in [0, 1) even when sunMoonAngle is negative or above
        // 360.
        val phaseValue = normalizeDegrees(sunMoonAngle) / 360.0
        val phaseDay = phaseValue * 29.53058868

        return arrayOf(
            normalizeDegrees(sunMoonAngle) / 360.0,
            illuminatedFraction,
            phaseDay,
            moonDistanceKm,
            0.5181 / (moonDistanceKm / 384401.0),
            sunDistanceKm,
            apparentRadiusArcmin
        )
    }

    /**
     * Returns event instants in milliseconds, in the order generated, between two bounds given in
     * seconds. A leading extra entry holds phase × 4 of the first event kept, so a range opening
     * with a full moon starts with 2. A bound of 0.0 on either side gives an empty array.
     */
    private fun getPhaseTimes(startTimeSec: Double, endTimeSec: Double): Array<Long> {
        if (startTimeSec == 0.0 || endTimeSec == 0.0) {
            return arrayOf()
        }
        
        val julianStart = millisToJulian(startTimeSec)
        val julianEnd = millisToJulian(endTimeSec)
        val phases = mutableListOf<Long>()
        
        val startYear = IntArray(1)
        val startMonth = IntArray(1)
        val startDay = IntArray(1)
        julianToDate(julianStart, startYear, startMonth, startDay)
        
        // Estimates the lunation count from year and month and starts two lunations early so
        // events near the start are not missed: March 2024 gives floor((2024 + 2 × 0.0833 - 1900)
        // × 12.3685) - 2 = 1535 - 2 = 1533, and the first pass then uses k = 1534.
        var k = floor(((startYear[0] + (startMonth[0] - 1) * 0.08333333333333333) - 1900) * 12.3685) - 2
        
        while (true) {
            k++
            listOf(0.0, 0.25, 0.5, 0.75).forEach { phase ->
                val phaseJulian = truePhase(k, phase)
                when {
                    // The first event at or past julianEnd returns from the whole function out of
                    // forEach, which ends the otherwise endless loop; events before julianStart
                    // are skipped.
                    phaseJulian >= julianEnd -> return phases.toTypedArray()
                    phaseJulian >= julianStart -> {
                        // The first entry holds the index (0..3) of the first phase found
                        if (phases.isEmpty()) {
                            phases.add((phase * 4).toLong())
                        }
                        phases.add(julianToMillis(phaseJulian))
                    }
                }
            }
        }
    }

    /**
     * Clears moonPhaseCache whenever currentMonth differs from the last key seen, then loads the
     * events of the month holding calendar. The month runs from its first day after
     * DateFormatter.resetTime to one millisecond before the next month's first day.
     */
    fun getPhaseForDate(currentMonth: Long, calendar: Calendar): MoonPhaseData {
        if (cachedCalendarKey != currentMonth) {
            cachedCalendarKey = currentMonth
            moonPhaseCache = HashMap()
        }
        
        val monthStartCalendar = calendar.clone() as Calendar
        monthStartCalendar.set(Calendar.DAY_OF_MONTH, 1)
        val monthStartMs = DateFormatter.resetTime(monthStartCalendar).timeInMillis
        monthStartCalendar.add(Calendar.MONTH, 1)
        val monthEndMs = DateFormatter.resetTime(monthStartCalendar).timeInMillis - 1
        val timezone = calendar.timeZone
        
        val phases = getPhasesBetween(monthStartMs, monthEndMs, timezone)
        
        val targetCalendar = calendar.clone() as Calendar
        // Phase and illumination come from the exact instant in calendar, while the record is
        // keyed by the cleared time so it lines up with the events' time values.
        val phaseParams = computeSunMoonParams(targetCalendar.timeInMillis / 1000)
        val illumination = phaseParams[1]
        val phaseValue = phaseParams[0]
        
        DateFormatter.clearTime(targetCalendar)
        val phaseData = MoonPhaseData(targetCalendar.timeInMillis, -1L, null, phaseValue, illumination)
        moonPhaseCache[targetCalendar.timeInMillis] = phaseData
        DateFormatter.clearTime(targetCalendar)
        
        // An event on this day supplies only its name; the returned record keeps the values
        // computed for the calendar instant, not those of the event instant.
        phases.find { it.time == targetCalendar.timeInMillis }?.let {
            phaseData.phaseName = it.phaseName
            return phaseData
        }
        phaseData.phaseName = getPhaseTypeFor(phaseData, phases)
        return phaseData
    }

    /**
     * The ObjectKey signature becomes part of Glide's cache key, so changing that string makes
     * Glide load the drawable again instead of reusing cached copies.
     */
    fun loadPhaseIcon(context: Context, moonRes: Int, imageView: ImageView) {
        Glide.with(context).load(moonRes).signature(ObjectKey("1.43")).into(imageView)
    }

    /**
     * Expects illumination as a 0..1 fraction, which roundIllumination turns into a whole percent.
     * Full and new are checked first, by name or by 100 and 0 percent, so a crescent at 0.996
     * shows the full icon. Otherwise the name picks a band: a WAXING_CRESCENT at 0.23 gives 23.0,
     * which falls in [20, 30) and selects moonWaxingCrescent20. A name with no branch gives 0.
     */
    fun getPhaseIconRes(phaseData: MoonPhaseData): Int {
        val illumination = roundIllumination(phaseData.illumination)
        val illuminationPercent = illumination.roundToInt()
        return when {
            phaseData.phaseName == MoonPhaseType.FULL_MOON || illuminationPercent == 100 -> DrawableIds.moonFull
            phaseData.phaseName == MoonPhaseType.NEW_MOON || illuminationPercent == 0 -> DrawableIds.moonNew
            phaseData.phaseName == MoonPhaseType.WAXING_CRESCENT -> {
                when {
                    illumination < 100.0 && illumination >= 45.0 -> DrawableIds.moonWaxingCrescent45
                    illumination < 45.0 && illumination >= 40.0 -> DrawableIds.moonWaxingCrescent40
                    illumination < 40.0 && illumination >= 30.0 -> DrawableIds.moonWaxingCrescent30
                    illumination < 30.0 && illumination >= 20.0 -> DrawableIds.moonWaxingCrescent20
                    illumination < 20.0 && illumination >= 10.0 -> DrawableIds.moonWaxingCrescent10
                    illumination < 10.0 && illumination >= 5.0 -> DrawableIds.moonWaxingCrescent5
                    else -> DrawableIds.moonWaxingCrescentThin
                }
            }
            phaseData.phaseName == MoonPhaseType.FIRST_QUARTER -> DrawableIds.moonFirstQuarter
            phaseData.phaseName == MoonPhaseType.WAXING_GIBBOUS -> {
                when {
                    illumination < 100.0 && illumination >= 95.0 -> DrawableIds.moonWaxingGibbous95
                    illumination < 95.0 && illumination >= 90.0 -> DrawableIds.moonWaxingGibbous90
                    illumination < 90.0 && illumination >= 80.0 -> DrawableIds.moonWaxingGibbous80
                    illumination < 80.0 && illumination >= 70.0 -> DrawableIds.moonWaxingGibbous70
                    illumination < 70.0 && illumination >= 60.0 -> DrawableIds.moonWaxingGibbous60
                    illumination < 60.0 && illumination > 50.0 -> DrawableIds.moonWaxingGibbous50
                    else -> DrawableIds.moonWaxingGibbous50
                }
            }
            phaseData.phaseName == MoonPhaseType.WANING_GIBBOUS -> {
                when {
                    illumination < 100.0 && illumination >= 95.0 -> DrawableIds.moonWaningGibbous95
                    // Here 80 to 95 percent share one band, unlike the waxing gibbous bands above.
                    illumination < 95.0 && illumination >= 80.0 -> DrawableIds.moonWaningGibbous80
                    illumination < 80.0 && illumination >= 70.0 -> DrawableIds.moonWaningGibbous70
                    illumination < 70.0 && illumination >= 60.0 -> DrawableIds.moonWaningGibbous60
                    illumination < 60.0 && illumination > 50.0 -> DrawableIds.moonWaningGibbous50
                    else -> DrawableIds.moonWaningGibbous50
                }
            }
            phaseData.phaseName == MoonPhaseType.THIRD_QUARTER -> DrawableIds.moonThirdQuarter
            phaseData.phaseName == MoonPhaseType.WANING_CRESCENT -> {
                when {
                    illumination < 100.0 && illumination >= 45.0 -> DrawableIds.moonWaningCrescent45
                    illumination < 45.0 && illumination >= 40.0 -> DrawableIds.moonWaningCrescent40
                    illumination < 40.0 && illumination >= 30.0 -> DrawableIds.moonWaningCrescent30
                    illumination < 30.0 && illumination >= 20.0 -> DrawableIds.moonWaningCrescent20
                    illumination < 20.0 && illumination >= 10.0 -> DrawableIds.moonWaningCrescent10
                    illumination < 10.0 && illumination >= 5.0 -> DrawableIds.moonWaningCrescent5
                    else -> DrawableIds.moonWaningCrescentThin
                }
            }
            else -> 0
        }
    }

    /**
     * Uses the same currentMonth cache reset as getPhaseForDate before loading the range's events.
     */
    fun getPhasesInRange(currentMonth: Long, startMs: Long, endMs: Long, timezone: TimeZone): List<MoonPhaseData> {
        if (cachedCalendarKey != currentMonth) {
            cachedCalendarKey = currentMonth
            moonPhaseCache = HashMap()
        }
        
        val phases = getPhasesBetween(startMs, endMs, timezone)
        val result = mutableListOf<MoonPhaseData>()
        var timestamp = startMs
        val dayCalendar = Calendar.getInstance(timezone)
        dayCalendar.timeInMillis = startMs
        
        // Produces one entry per local calendar day from startMs through endMs inclusive. If a
        // phase event starts within that local day, the event record replaces the computed
        // day.
        while (true) {
            if (timestamp <= endMs) {
                // getPhaseAt caches this day's record under timestamp, so a repeat call reuses it;
                // if getPhasesBetween already stored an event under the same key, that event
                // record comes back instead.
                val phaseData = getPhaseAt(timestamp)
                // Advancing DAY_OF_MONTH on a Calendar in timezone, rather than adding 86,400,000,
                // keeps each step on the next local date across daylight-saving changes.
                dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
                val nextTimestamp = dayCalendar.timeInMillis
                // An event matches when its cleared time lies in [timestamp, nextTimestamp).
                val dayPhase = phases.firstOrNull { phase ->
                    phase.time >= timestamp && phase.time < nextTimestamp
                }
                
                if (dayPhase != null) {
                    result.add(dayPhase)
                } else {
                    phaseData.phaseName = getPhaseTypeFor(phaseData, phases)
                    result.add(phaseData)
                }
                
                timestamp = nextTimestamp
                continue
            }
            return result
        }
    }

    fun getPhaseNameRes(moonPhase: MoonPhaseType): Int {
        return when (moonPhase) {
            MoonPhaseType.FIRST_QUARTER -> StringRes.firstQuarter
            MoonPhaseType.WAXING_CRESCENT -> StringRes.waxingCrescent
            MoonPhaseType.NEW_MOON -> StringRes.newMoon
            MoonPhaseType.WANING_CRESCENT -> StringRes.waningCrescent
            MoonPhaseType.THIRD_QUARTER -> StringRes.thirdQuarter
            MoonPhaseType.WANING_GIBBOUS -> StringRes.waningGibbous
            MoonPhaseType.FULL_MOON -> StringRes.fullMoon
            MoonPhaseType.WAXING_GIBBOUS -> StringRes.waxingGibbous
            else -> StringRes.newMoon
        }
    }

    fun getFormattedDate(context: Context, calendar: Calendar): String {
        return DateFormatter.formatInZone(DateFormatter.getLongDatePattern(context), calendar.timeInMillis, calendar.timeZone)
    }

    /**
     * Looks up the month's events in phasesCache under the key DateFormatter.resetToMonthStart
     * gives. Without such an entry it returns null and loads nothing. Before the month's last
     * event it takes the first later one; otherwise it loads the following month, from its start
     * to one millisecond before the month after, and takes that month's first event. A found event
     * is also stored on phaseData.nextPhase.
     */
    fun getNextPhase(phaseData: MoonPhaseData, timezone: TimeZone): MoonPhaseData? {
        val calendar = Calendar.getInstance(timezone)
        calendar.timeInMillis = phaseData.time
        DateFormatter.resetToMonthStart(calendar)
        var nextPhase: MoonPhaseData? = null
        val monthPhases = phasesCache[calendar.timeInMillis]
        
        if (monthPhases != null) {
            if (phaseData.time < monthPhases.last().time) {
                nextPhase = monthPhases.firstOrNull { phaseData.time < it.time }
            } else {
                calendar.add(Calendar.MONTH, 1)
                val nextMonthStart = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                val nextMonthEnd = calendar.timeInMillis
                val nextMonthPhases = getPhasesBetween(nextMonthStart, nextMonthEnd - 1, timezone)
                
                if (nextMonthPhases.isNotEmpty()) {
                    nextPhase = nextMonthPhases.first()
                }
            }
        }
        
        nextPhase?.let { phaseData.nextPhase = it }
        return nextPhase
    }

    /**
     * Returns a fixed text key for each phase name.
     */
    fun getPhaseKey(phaseData: MoonPhaseData): String {
        return when (phaseData.phaseName) {
            MoonPhaseType.FIRST_QUARTER -> "FirstQuarter"
            MoonPhaseType.WAXING_CRESCENT -> "WaxingCrescent"
            MoonPhaseType.NEW_MOON -> "NewMoon"
            MoonPhaseType.WANING_CRESCENT -> "WaningCrescent"
            MoonPhaseType.THIRD_QUARTER -> "ThirdQuarter"
            MoonPhaseType.WANING_GIBBOUS -> "WaningGibbous"
            MoonPhaseType.WAXING_GIBBOUS -> "WaxingGibbous"
            MoonPhaseType.FULL_MOON -> "FullMoon"
            else -> ""
        }
    }

    /**
     * Mirror of getNextPhase: returns the latest event before phaseData.time and stores it as
     * phaseData.previousPhase. It falls back to the last event of the month before.
     */
    fun getPreviousPhase(phaseData: MoonPhaseData, timezone: TimeZone): MoonPhaseData? {
        val calendar = Calendar.getInstance(timezone)
        calendar.timeInMillis = phaseData.time
        DateFormatter.resetToMonthStart(calendar)
        val monthStart = calendar.timeInMillis
        var previousPhase: MoonPhaseData? = null
        val monthPhases = phasesCache[monthStart]
        
        if (monthPhases != null) {
            // A time later than the first event means some event of this month precedes the day,
            // and the reversed list yields the latest one. Otherwise the range runs from one month
            // before monthStart to one millisecond before monthStart.
            if (phaseData.time > monthPhases[0].time) {
                previousPhase = monthPhases.reversed().firstOrNull { phaseData.time > it.time }
            } else {
                calendar.add(Calendar.MONTH, -1)
                val prevMonthStart = calendar.timeInMillis
                val prevMonthEnd = monthStart
                val prevMonthPhases = getPhasesBetween(prevMonthStart, prevMonthEnd - 1, timezone)
                
                if (prevMonthPhases.isNotEmpty()) {
                    previousPhase = prevMonthPhases.last()
                }
            }
        }
        
        previousPhase?.apply { phaseData.previousPhase = this }
        return previousPhase
    }

    /**
     * For example, 0.456 gives 46.
     */
    fun getIlluminationPercent(value: Double): Int {
        return roundIllumination(value).roundToInt()
    }

    /**
     * Rounds the fraction to a whole percent: 0.456 × 100 = 45.6 rounds to 46, and 46 / 100 × 100
     * gives 46.0 up to floating-point error.
     */
    fun roundIllumination(value: Double): Double {
        return (value * 100.0).roundToInt().toDouble() / 100.0 * 100.0
    }

    /**
     * Starts at -1, so the first call with any other month key clears moonPhaseCache.
     */
    private var cachedCalendarKey = -1L
    /**
     * Per-day and per-instant records keyed by milliseconds; replaced with an empty map whenever
     * the month key changes.
     */
    private var moonPhaseCache = HashMap<Long, MoonPhaseData>()
    /**
     * Event lists keyed by the range start given to getPhasesBetween; no method here clears it, so
     * it gains an entry for each new start.
     */
    private var phasesCache = HashMap<Long, List<MoonPhaseData>>()
}
