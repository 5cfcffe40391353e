package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableOne {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableOne INSTANCE = new CodeTableOne();

    /**
     * CodeTableEight uses the same primary and secondary ids.
     */
    private static final int primaryCode = ResDrawable.tableOneAndEightPrimary;

    private static final int secondaryCode = StringResourceIds.tableOneAndEightSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableOneValue1),
            Tuples.pair(2, ResDrawable.tableOneValue2),
            Tuples.pair(3, ResDrawable.tableOneValue3),
            Tuples.pair(4, ResDrawable.tableOneValue4),
            Tuples.pair(5, ResDrawable.tableOneValue5),
            Tuples.pair(6, ResDrawable.tableOneValue6),
            Tuples.pair(7, ResDrawable.tableOneValue7And11),
            Tuples.pair(8, ResDrawable.tableOneValue8),
            Tuples.pair(9, ResDrawable.tableOneValue9),
            Tuples.pair(10, ResDrawable.tableOneValue10),
            Tuples.pair(11, ResDrawable.tableOneValue7And11),
            Tuples.pair(12, ResDrawable.tableOneValue12),
            Tuples.pair(-1, ResDrawable.tableOneValueMinus1),
            Tuples.pair(-2, ResDrawable.tableOneValueMinus2),
            Tuples.pair(-3, ResDrawable.tableOneValueMinus3),
            Tuples.pair(-4, ResDrawable.tableOneValueMinus4),
            Tuples.pair(-5, ResDrawable.tableOneValueMinus5),
            Tuples.pair(-6, ResDrawable.tableOneValueMinus6),
            Tuples.pair(-7, ResDrawable.tableOneValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableOneValueMinus8),
            Tuples.pair(-9, ResDrawable.tableOneValueMinus9),
            Tuples.pair(-10, ResDrawable.tableOneValueMinus10),
            Tuples.pair(-11, ResDrawable.tableOneValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableOneValueMinus12)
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

    private CodeTableOne() {
    }

}
