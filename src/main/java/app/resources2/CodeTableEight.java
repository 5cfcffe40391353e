/*
 * Holds one fixed lookup table that turns a signed number from -12 to 12, zero excluded, into a
 * drawable resource id. The table comes with a drawable primary code and a string secondary code.
 * All three values are built once in static initializers and read through the getters on the
 * single INSTANCE, and nothing here changes them afterwards.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableEight {

    public static final CodeTableEight INSTANCE = new CodeTableEight();

    /**
     * Uses the same drawable id as CodeTableOne's primary code, and the secondary code below is
     * shared the same way, so those two tables differ only in their value maps.
     */
    private static final int primaryCode = ResDrawable.tableOneAndEightPrimary;

    private static final int secondaryCode = StringResourceIds.tableOneAndEightSecondary;

    /**
     * Twenty-four entries with keys 1 to 12 and -1 to -12. Keys 7 and 11 map to one drawable, and
     * so do -7 and -11. A lookup of 0 or 13 finds no entry, so get returns null. mapOf keeps the
     * listed order when iterating, with the positive keys first.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableEightValue1),
            TuplesKt.to(2, ResDrawable.tableEightValue2),
            TuplesKt.to(3, ResDrawable.tableEightValue3),
            TuplesKt.to(4, ResDrawable.tableEightValue4),
            TuplesKt.to(5, ResDrawable.tableEightValue5),
            TuplesKt.to(6, ResDrawable.tableEightValue6),
            TuplesKt.to(7, ResDrawable.tableEightValue7And11),
            TuplesKt.to(8, ResDrawable.tableEightValue8),
            TuplesKt.to(9, ResDrawable.tableEightValue9),
            TuplesKt.to(10, ResDrawable.tableEightValue10),
            TuplesKt.to(11, ResDrawable.tableEightValue7And11),
            TuplesKt.to(12, ResDrawable.tableEightValue12),
            TuplesKt.to(-1, ResDrawable.tableEightValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableEightValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableEightValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableEightValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableEightValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableEightValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableEightValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableEightValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableEightValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableEightValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableEightValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableEightValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Returns the one map built at class load, so every caller sees the same instance.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private CodeTableEight() {
    }

}
