package app.resources2;

import tuples.Tuples;
import java.util.Map;
import collections.MapBuilders;

/**
 * Single shared table of ids: one primary, one secondary, and one per value from -12 to 12 except
 * 0.
 */
public final class CodeTableFour {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final CodeTableFour INSTANCE = new CodeTableFour();

    /**
     * Comes from ResDrawable, while the secondary code comes from StringResourceIds.
     */
    private static final int primaryCode = ResDrawable.tableFourPrimary;

    private static final int secondaryCode = StringResourceIds.tableFourSecondary;

    /**
     * Keys 7 and 11 share one id, as do -7 and -11. There is no key 0, so get(0) finds nothing.
     */
    private static final Map<Integer, Integer> valueMap = MapBuilders.mapOf(
            Tuples.pair(1, ResDrawable.tableFourValue1),
            Tuples.pair(2, ResDrawable.tableFourValue2),
            Tuples.pair(3, ResDrawable.tableFourValue3),
            Tuples.pair(4, ResDrawable.tableFourValue4),
            Tuples.pair(5, ResDrawable.tableFourValue5),
            Tuples.pair(6, ResDrawable.tableFourValue6),
            Tuples.pair(7, ResDrawable.tableFourValue7And11),
            Tuples.pair(8, ResDrawable.tableFourValue8),
            Tuples.pair(9, ResDrawable.tableFourValue9),
            Tuples.pair(10, ResDrawable.tableFourValue10),
            Tuples.pair(11, ResDrawable.tableFourValue7And11),
            Tuples.pair(12, ResDrawable.tableFourValue12),
            Tuples.pair(-1, ResDrawable.tableFourValueMinus1),
            Tuples.pair(-2, ResDrawable.tableFourValueMinus2),
            Tuples.pair(-3, ResDrawable.tableFourValueMinus3),
            Tuples.pair(-4, ResDrawable.tableFourValueMinus4),
            Tuples.pair(-5, ResDrawable.tableFourValueMinus5),
            Tuples.pair(-6, ResDrawable.tableFourValueMinus6),
            Tuples.pair(-7, ResDrawable.tableFourValueMinus7And11),
            Tuples.pair(-8, ResDrawable.tableFourValueMinus8),
            Tuples.pair(-9, ResDrawable.tableFourValueMinus9),
            Tuples.pair(-10, ResDrawable.tableFourValueMinus10),
            Tuples.pair(-11, ResDrawable.tableFourValueMinus7And11),
            Tuples.pair(-12, ResDrawable.tableFourValueMinus12)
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

    private CodeTableFour() {
    }

}
