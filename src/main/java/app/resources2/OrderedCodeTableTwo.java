/*
 * Keeps an ordered table of thirteen signed numbers mapped to drawable resource ids, plus a string
 * resource id as its primary code. Both are built once when the class loads and are read through
 * the single INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;

public final class OrderedCodeTableTwo {

    public static final OrderedCodeTableTwo INSTANCE = new OrderedCodeTableTwo();

    private static final int primaryCode = StringResourceIds.orderedTableTwoPrimary;

    /**
     * Entries iterate in insertion order: 1, -1, 4, -4, 3, 5, 9, 10, 6, 11, 2, 8, 12. There is no
     * entry for 7, 0, or any negative besides -1 and -4, so get returns null for those keys.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapsKt.linkedMapOf(
            TuplesKt.to(1, ResDrawable.orderedTableTwoValue1),
            TuplesKt.to(-1, ResDrawable.orderedTableTwoValueMinus1),
            TuplesKt.to(4, ResDrawable.orderedTableTwoValue4),
            TuplesKt.to(-4, ResDrawable.orderedTableTwoValueMinus4),
            TuplesKt.to(3, ResDrawable.orderedTableTwoValue3),
            TuplesKt.to(5, ResDrawable.orderedTableTwoValue5),
            TuplesKt.to(9, ResDrawable.orderedTableTwoValue9),
            TuplesKt.to(10, ResDrawable.orderedTableTwoValue10),
            TuplesKt.to(6, ResDrawable.orderedTableTwoValue6),
            TuplesKt.to(11, ResDrawable.orderedTableTwoValue11),
            TuplesKt.to(2, ResDrawable.orderedTableTwoValue2),
            TuplesKt.to(8, ResDrawable.orderedTableTwoValue8),
            TuplesKt.to(12, ResDrawable.orderedTableTwoValue12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    /**
     * Returns the shared LinkedHashMap directly, so its order and contents are the same for every
     * caller.
     */
    public LinkedHashMap<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private OrderedCodeTableTwo() {
    }

}
