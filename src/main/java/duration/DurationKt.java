/*
 * Packs a length and its unit into one raw long, where the low bit tells which form the rest
 * holds: 0 means nanoseconds and 1 means milliseconds. The toDuration overloads pick the form by
 * checking whether the value, once converted to nanoseconds, stays inside a fixed bound; larger
 * values fall back to clamped milliseconds. The access methods are public entry points to the
 * private helpers.
 */
package duration;

import kotlin.ranges.LongRange;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.ranges.RangesKt;

public final class DurationKt {

    public static final long accessPackRawFlagged(long value, int unitDiscriminator) {
        return packRawFlagged(value, unitDiscriminator);
    }

    public static final long accessPackRawInfinite(long milliseconds) {
        return packRawInfinite(milliseconds);
    }

    public static final long accessMillisToNanos(long millis) {
        return millisToNanos(millis);
    }

    /**
     * The discriminator is added after the shift, so it becomes the low bit; e.g. value 5 with
     * discriminator 1 gives raw 11.
     */
    private static final long packRawFlagged(long value, int unitDiscriminator) {
        return Duration.fromRaw((value << 1) + unitDiscriminator);
    }

    // the low bit of the raw value marks a millisecond value
    private static final long packRawInfinite(long milliseconds) {
        return Duration.fromRaw((milliseconds << 1) + 1);
    }

    /**
     * Leaves the low bit 0 for the nanosecond form; e.g. 7 ns gives raw 14.
     */
    private static final long packRawShifted(long value) {
        return Duration.fromRaw(value << 1);
    }

    /**
     * E.g. 3 ms gives 3,000,000 ns.
     */
    private static final long millisToNanos(long millis) {
        return millis * 1000000;
    }

    public static final long toDuration(int $this$toDuration, DurationUnit unit) {
        // Units up to SECONDS always fit as nanoseconds for any int, since even the largest int in
        // seconds is about 2.1e18 ns, which is below the nanosecond bound; larger units go through
        // the long overload.
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ?
                packRawShifted(UnitConverter.convertDurationUnit($this$toDuration, unit, DurationUnit.NANOSECONDS)) :
                toDuration((long) $this$toDuration, unit);
    }

    public static final long toDuration(long $this$toDuration, DurationUnit unit) {
        // The nanosecond bound is expressed in the caller's unit, truncated by TimeUnit; e.g. for
        // SECONDS it becomes 4611686018.
        final long value_I = UnitConverter.convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit);
        if (new LongRange(-value_I, value_I).contains($this$toDuration)) {
            return packRawShifted(UnitConverter.convertDurationUnit($this$toDuration, unit, DurationUnit.NANOSECONDS));
        } else {
            // Out-of-range values switch to milliseconds; TimeUnit saturates on overflow, and
            // clamping to 2^62-1 keeps shift-plus-one within a long, at most 2^63-1.
            return packRawInfinite(RangesKt.coerceIn(UnitConverter.convertDuration($this$toDuration, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L));
        }
    }
}
