package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableFive {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableFive INSTANCE = new CodeTableFive();

    /**
     * Comes from ResDrawable, while the secondary code comes from StringResourceIds.
     */
    private static final int primaryCode = ResDrawable.tableFivePrimary;

    private static final int secondaryCode = StringResourceIds.tableFiveSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableFiveValue1),
            Tuples.pair(2, ResDrawable.tableFiveValue2),
            Tuples.pair(3, ResDrawable.tableFiveValue3),
            Tuples.pair(4, ResDrawable.tableFiveValue4),
            Tuples.pair(5, ResDrawable.tableFiveValue5),
            Tuples.pair(6, ResDrawable.tableFiveValue6),
            Tuples.pair(7, ResDrawable.tableFiveValue7And11),
            Tuples.pair(8, ResDrawable.tableFiveValue8),
            Tuples.pair(9, ResDrawable.tableFiveValue9),
            Tuples.pair(10, ResDrawable.tableFiveValue10),
            Tuples.pair(11, ResDrawable.tableFiveValue7And11),
            Tuples.pair(12, ResDrawable.tableFiveValue12),
            Tuples.pair(-1, ResDrawable.tableFiveValueMinus1),
            Tuples.pair(-2, ResDrawable.tableFiveValueMinus2),
            Tuples.pair(-3, ResDrawable.tableFiveValueMinus3),
            Tuples.pair(-4, ResDrawable.tableFiveValueMinus4),
            Tuples.pair(-5, ResDrawable.tableFiveValueMinus5),
            Tuples.pair(-6, ResDrawable.tableFiveValueMinus6),
            Tuples.pair(-7, ResDrawable.tableFiveValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableFiveValueMinus8),
            Tuples.pair(-9, ResDrawable.tableFiveValueMinus9),
            Tuples.pair(-10, ResDrawable.tableFiveValueMinus10),
            Tuples.pair(-11, ResDrawable.tableFiveValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableFiveValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private CodeTableFive() {
    }

}
