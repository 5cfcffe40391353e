/*
 * Keeps a fixed mapping from each signed number from 1 to 12 and -1 to -12 to a drawable resource
 * id, plus a drawable primary code and a string secondary code. The values are set once at class
 * load. They are reachable only through the getters of the single INSTANCE, which return them
 * unchanged.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableSix {

    public static final CodeTableSix INSTANCE = new CodeTableSix();

    private static final int primaryCode = ResDrawable.tableSixPrimary;

    private static final int secondaryCode = StringResourceIds.tableSixSecondary;

    /**
     * Twenty-four pairs iterated in the listed order. 7 and 11 resolve to one drawable, and -7 and
     * -11 to another. There is no entry for 0 or for numbers outside ±12, so a lookup of those
     * returns null.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableSixValue1),
            TuplesKt.to(2, ResDrawable.tableSixValue2),
            TuplesKt.to(3, ResDrawable.tableSixValue3),
            TuplesKt.to(4, ResDrawable.tableSixValue4),
            TuplesKt.to(5, ResDrawable.tableSixValue5),
            TuplesKt.to(6, ResDrawable.tableSixValue6),
            TuplesKt.to(7, ResDrawable.tableSixValue7And11),
            TuplesKt.to(8, ResDrawable.tableSixValue8),
            TuplesKt.to(9, ResDrawable.tableSixValue9),
            TuplesKt.to(10, ResDrawable.tableSixValue10),
            TuplesKt.to(11, ResDrawable.tableSixValue7And11),
            TuplesKt.to(12, ResDrawable.tableSixValue12),
            TuplesKt.to(-1, ResDrawable.tableSixValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableSixValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableSixValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableSixValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableSixValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableSixValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableSixValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableSixValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableSixValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableSixValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableSixValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableSixValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Returns the one map built during static initialization, the same instance on every call.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private and does nothing, so INSTANCE is the sole object and creating it first disturbs
     * none of the other static fields.
     */
    private CodeTableSix() {
    }

}
