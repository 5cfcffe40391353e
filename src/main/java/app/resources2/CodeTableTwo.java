package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableTwo {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableTwo INSTANCE = new CodeTableTwo();

    /**
     * CodeTableNine uses the same primary and secondary ids.
     */
    private static final int primaryCode = ResDrawable.tableTwoAndNinePrimary;

    private static final int secondaryCode = StringResourceIds.tableTwoAndNineSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableTwoValue1),
            Tuples.pair(2, ResDrawable.tableTwoValue2),
            Tuples.pair(3, ResDrawable.tableTwoValue3),
            Tuples.pair(4, ResDrawable.tableTwoValue4),
            Tuples.pair(5, ResDrawable.tableTwoValue5),
            Tuples.pair(6, ResDrawable.tableTwoValue6),
            Tuples.pair(7, ResDrawable.tableTwoValue7And11),
            Tuples.pair(8, ResDrawable.tableTwoValue8),
            Tuples.pair(9, ResDrawable.tableTwoValue9),
            Tuples.pair(10, ResDrawable.tableTwoValue10),
            Tuples.pair(11, ResDrawable.tableTwoValue7And11),
            Tuples.pair(12, ResDrawable.tableTwoValue12),
            Tuples.pair(-1, ResDrawable.tableTwoValueMinus1),
            Tuples.pair(-2, ResDrawable.tableTwoValueMinus2),
            Tuples.pair(-3, ResDrawable.tableTwoValueMinus3),
            Tuples.pair(-4, ResDrawable.tableTwoValueMinus4),
            Tuples.pair(-5, ResDrawable.tableTwoValueMinus5),
            Tuples.pair(-6, ResDrawable.tableTwoValueMinus6),
            Tuples.pair(-7, ResDrawable.tableTwoValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableTwoValueMinus8),
            Tuples.pair(-9, ResDrawable.tableTwoValueMinus9),
            Tuples.pair(-10, ResDrawable.tableTwoValueMinus10),
            Tuples.pair(-11, ResDrawable.tableTwoValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableTwoValueMinus12)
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

    private CodeTableTwo() {
    }

}
