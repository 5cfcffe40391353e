package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableEight {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableEight INSTANCE = new CodeTableEight();

    /**
     * CodeTableOne uses the same primary and secondary ids, while the value ids here are this
     * table's own.
     */
    private static final int primaryCode = ResDrawable.tableOneAndEightPrimary;

    private static final int secondaryCode = StringResourceIds.tableOneAndEightSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableEightValue1),
            Tuples.pair(2, ResDrawable.tableEightValue2),
            Tuples.pair(3, ResDrawable.tableEightValue3),
            Tuples.pair(4, ResDrawable.tableEightValue4),
            Tuples.pair(5, ResDrawable.tableEightValue5),
            Tuples.pair(6, ResDrawable.tableEightValue6),
            Tuples.pair(7, ResDrawable.tableEightValue7And11),
            Tuples.pair(8, ResDrawable.tableEightValue8),
            Tuples.pair(9, ResDrawable.tableEightValue9),
            Tuples.pair(10, ResDrawable.tableEightValue10),
            Tuples.pair(11, ResDrawable.tableEightValue7And11),
            Tuples.pair(12, ResDrawable.tableEightValue12),
            Tuples.pair(-1, ResDrawable.tableEightValueMinus1),
            Tuples.pair(-2, ResDrawable.tableEightValueMinus2),
            Tuples.pair(-3, ResDrawable.tableEightValueMinus3),
            Tuples.pair(-4, ResDrawable.tableEightValueMinus4),
            Tuples.pair(-5, ResDrawable.tableEightValueMinus5),
            Tuples.pair(-6, ResDrawable.tableEightValueMinus6),
            Tuples.pair(-7, ResDrawable.tableEightValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableEightValueMinus8),
            Tuples.pair(-9, ResDrawable.tableEightValueMinus9),
            Tuples.pair(-10, ResDrawable.tableEightValueMinus10),
            Tuples.pair(-11, ResDrawable.tableEightValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableEightValueMinus12)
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

    private CodeTableEight() {
    }

}
