/*
 * Holds a constant table that gives a drawable resource id for the signed numbers 1 to 12 and -1
 * to -12. The table is paired with a drawable primary code and a string secondary code. Everything
 * is set up once in static initializers, and the single INSTANCE only returns those stored values
 * through its getters.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableTwo {

    public static final CodeTableTwo INSTANCE = new CodeTableTwo();

    /**
     * Matches CodeTableNine's drawable primary code, and the string secondary code below is shared
     * with it too.
     */
    private static final int primaryCode = ResDrawable.tableTwoAndNinePrimary;

    private static final int secondaryCode = StringResourceIds.tableTwoAndNineSecondary;

    /**
     * Twenty-four pairs in written order. 7 and 11 map to the same drawable, as do -7 and -11. For
     * 0 or values past ±12 there is no entry, so get returns null.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableTwoValue1),
            TuplesKt.to(2, ResDrawable.tableTwoValue2),
            TuplesKt.to(3, ResDrawable.tableTwoValue3),
            TuplesKt.to(4, ResDrawable.tableTwoValue4),
            TuplesKt.to(5, ResDrawable.tableTwoValue5),
            TuplesKt.to(6, ResDrawable.tableTwoValue6),
            TuplesKt.to(7, ResDrawable.tableTwoValue7And11),
            TuplesKt.to(8, ResDrawable.tableTwoValue8),
            TuplesKt.to(9, ResDrawable.tableTwoValue9),
            TuplesKt.to(10, ResDrawable.tableTwoValue10),
            TuplesKt.to(11, ResDrawable.tableTwoValue7And11),
            TuplesKt.to(12, ResDrawable.tableTwoValue12),
            TuplesKt.to(-1, ResDrawable.tableTwoValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableTwoValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableTwoValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableTwoValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableTwoValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableTwoValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableTwoValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableTwoValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableTwoValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableTwoValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableTwoValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableTwoValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Hands back the single map made at class load, shared by every caller.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private and empty, so INSTANCE is the only object and its early construction reads no
     * static field.
     */
    private CodeTableTwo() {
    }

}
