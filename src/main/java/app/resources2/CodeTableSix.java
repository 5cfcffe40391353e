package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableSix {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableSix INSTANCE = new CodeTableSix();

    /**
     * Comes from ResDrawable, while the secondary code comes from StringResourceIds.
     */
    private static final int primaryCode = ResDrawable.tableSixPrimary;

    private static final int secondaryCode = StringResourceIds.tableSixSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableSixValue1),
            Tuples.pair(2, ResDrawable.tableSixValue2),
            Tuples.pair(3, ResDrawable.tableSixValue3),
            Tuples.pair(4, ResDrawable.tableSixValue4),
            Tuples.pair(5, ResDrawable.tableSixValue5),
            Tuples.pair(6, ResDrawable.tableSixValue6),
            Tuples.pair(7, ResDrawable.tableSixValue7And11),
            Tuples.pair(8, ResDrawable.tableSixValue8),
            Tuples.pair(9, ResDrawable.tableSixValue9),
            Tuples.pair(10, ResDrawable.tableSixValue10),
            Tuples.pair(11, ResDrawable.tableSixValue7And11),
            Tuples.pair(12, ResDrawable.tableSixValue12),
            Tuples.pair(-1, ResDrawable.tableSixValueMinus1),
            Tuples.pair(-2, ResDrawable.tableSixValueMinus2),
            Tuples.pair(-3, ResDrawable.tableSixValueMinus3),
            Tuples.pair(-4, ResDrawable.tableSixValueMinus4),
            Tuples.pair(-5, ResDrawable.tableSixValueMinus5),
            Tuples.pair(-6, ResDrawable.tableSixValueMinus6),
            Tuples.pair(-7, ResDrawable.tableSixValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableSixValueMinus8),
            Tuples.pair(-9, ResDrawable.tableSixValueMinus9),
            Tuples.pair(-10, ResDrawable.tableSixValueMinus10),
            Tuples.pair(-11, ResDrawable.tableSixValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableSixValueMinus12)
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

    private CodeTableSix() {
    }

}
