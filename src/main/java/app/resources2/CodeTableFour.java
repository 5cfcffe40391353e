/*
 * Supplies a constant table that looks up a drawable resource id for a signed number, covering 1
 * to 12 and -1 to -12. A drawable primary code and a string secondary code go with it. Everything
 * is assigned once at class load and exposed read-only through the getters of the single INSTANCE,
 * with no setters and no other state.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableFour {

    public static final CodeTableFour INSTANCE = new CodeTableFour();

    private static final int primaryCode = ResDrawable.tableFourPrimary;

    private static final int secondaryCode = StringResourceIds.tableFourSecondary;

    /**
     * The 24 pairs are iterated in the order written, positives and then negatives. 7 and 11
     * resolve to the same drawable, as do -7 and -11. Looking up 0, 13 or -13 yields null because
     * no entry exists.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableFourValue1),
            TuplesKt.to(2, ResDrawable.tableFourValue2),
            TuplesKt.to(3, ResDrawable.tableFourValue3),
            TuplesKt.to(4, ResDrawable.tableFourValue4),
            TuplesKt.to(5, ResDrawable.tableFourValue5),
            TuplesKt.to(6, ResDrawable.tableFourValue6),
            TuplesKt.to(7, ResDrawable.tableFourValue7And11),
            TuplesKt.to(8, ResDrawable.tableFourValue8),
            TuplesKt.to(9, ResDrawable.tableFourValue9),
            TuplesKt.to(10, ResDrawable.tableFourValue10),
            TuplesKt.to(11, ResDrawable.tableFourValue7And11),
            TuplesKt.to(12, ResDrawable.tableFourValue12),
            TuplesKt.to(-1, ResDrawable.tableFourValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableFourValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableFourValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableFourValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableFourValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableFourValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableFourValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableFourValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableFourValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableFourValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableFourValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableFourValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Hands out the same map object on every call, built once when the class loaded.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private, so no second instance can exist. It is empty, so INSTANCE being created before
     * the static fields below it causes no problem.
     */
    private CodeTableFour() {
    }

}
