package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableThree {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableThree INSTANCE = new CodeTableThree();

    /**
     * Comes from ResDrawable, while the secondary code comes from StringResourceIds.
     */
    private static final int primaryCode = ResDrawable.tableThreePrimary;

    private static final int secondaryCode = StringResourceIds.tableThreeSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableThreeValue1),
            Tuples.pair(2, ResDrawable.tableThreeValue2),
            Tuples.pair(3, ResDrawable.tableThreeValue3),
            Tuples.pair(4, ResDrawable.tableThreeValue4),
            Tuples.pair(5, ResDrawable.tableThreeValue5),
            Tuples.pair(6, ResDrawable.tableThreeValue6),
            Tuples.pair(7, ResDrawable.tableThreeValue7And11),
            Tuples.pair(8, ResDrawable.tableThreeValue8),
            Tuples.pair(9, ResDrawable.tableThreeValue9),
            Tuples.pair(10, ResDrawable.tableThreeValue10),
            Tuples.pair(11, ResDrawable.tableThreeValue7And11),
            Tuples.pair(12, ResDrawable.tableThreeValue12),
            Tuples.pair(-1, ResDrawable.tableThreeValueMinus1),
            Tuples.pair(-2, ResDrawable.tableThreeValueMinus2),
            Tuples.pair(-3, ResDrawable.tableThreeValueMinus3),
            Tuples.pair(-4, ResDrawable.tableThreeValueMinus4),
            Tuples.pair(-5, ResDrawable.tableThreeValueMinus5),
            Tuples.pair(-6, ResDrawable.tableThreeValueMinus6),
            Tuples.pair(-7, ResDrawable.tableThreeValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableThreeValueMinus8),
            Tuples.pair(-9, ResDrawable.tableThreeValueMinus9),
            Tuples.pair(-10, ResDrawable.tableThreeValueMinus10),
            Tuples.pair(-11, ResDrawable.tableThreeValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableThreeValueMinus12)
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

    private CodeTableThree() {
    }

}
