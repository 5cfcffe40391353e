package duration;

import kotlin.time.DurationUnit;

/**
 * Both methods delegate to java.util.concurrent.TimeUnit, so they share its rounding and overflow
 * rules.
 */
class UnitConverter {

    /**
     * Converts the given [duration] from one [sourceUnit] to another [targetUnit].
     *
     * The conversion can be lossy if a target unit is more coarse-grained than the source one,
     * and/or the magnitude of the converted value is too large for the [Long] result.
     */
    public static final long convertDuration(
            long duration,
            DurationUnit sourceUnit,
            DurationUnit targetUnit
    ) {
        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // instead of overflowing.
        return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit());
    }

    /**
     * Converts the given [duration] from one [sourceUnit] to another [targetUnit].
     *
     * The conversion can be lossy if a target unit is more coarse-grained than the source one, and/or the magnitude of the converted value
     * is too large for the [Long] result.
     */
    public static final long convertDurationUnit(
            long duration,
            DurationUnit sourceUnit,
            DurationUnit targetUnit
    ) {
        // Same body as convertDuration, so the results are identical.
        return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit());
    }
}
