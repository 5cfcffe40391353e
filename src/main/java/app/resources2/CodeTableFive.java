/*
 * Maps each signed number from 1 to 12 and -1 to -12 to a drawable resource id, and pairs that
 * table with a drawable primary code and a string secondary code. The values are fixed in static
 * initializers when the class loads. Callers reach them only through the getters of the single
 * INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableFive {

    public static final CodeTableFive INSTANCE = new CodeTableFive();

    private static final int primaryCode = ResDrawable.tableFivePrimary;

    private static final int secondaryCode = StringResourceIds.tableFiveSecondary;

    /**
     * Holds 24 entries. Keys 7 and 11 share one drawable, as do -7 and -11, so a caller cannot
     * tell those keys apart by the result. Key 0 and anything beyond ±12 are absent, so get
     * returns null for them. Iteration follows the listed order.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableFiveValue1),
            TuplesKt.to(2, ResDrawable.tableFiveValue2),
            TuplesKt.to(3, ResDrawable.tableFiveValue3),
            TuplesKt.to(4, ResDrawable.tableFiveValue4),
            TuplesKt.to(5, ResDrawable.tableFiveValue5),
            TuplesKt.to(6, ResDrawable.tableFiveValue6),
            TuplesKt.to(7, ResDrawable.tableFiveValue7And11),
            TuplesKt.to(8, ResDrawable.tableFiveValue8),
            TuplesKt.to(9, ResDrawable.tableFiveValue9),
            TuplesKt.to(10, ResDrawable.tableFiveValue10),
            TuplesKt.to(11, ResDrawable.tableFiveValue7And11),
            TuplesKt.to(12, ResDrawable.tableFiveValue12),
            TuplesKt.to(-1, ResDrawable.tableFiveValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableFiveValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableFiveValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableFiveValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableFiveValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableFiveValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableFiveValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableFiveValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableFiveValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableFiveValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableFiveValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableFiveValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Gives back the shared map itself instead of building a new one on each call.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private, so INSTANCE stays the only object. The constructor does no work, so creating
     * INSTANCE before the other static fields are set leaves them untouched.
     */
    private CodeTableFive() {
    }

}
