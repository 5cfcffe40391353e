package app.resources2;

import tuples.Tuples;
import java.util.LinkedHashMap;
import collections.MapBuilders;

/**
 * Single shared table whose entries iterate in the listed order, not by key.
 */
public final class OrderedCodeTableOne {

    public static final OrderedCodeTableOne INSTANCE = new OrderedCodeTableOne();

    /**
     * Unlike the CodeTable classes, the primary code here is a StringResourceIds id.
     */
    private static final int primaryCode = StringResourceIds.orderedTableOnePrimary;

    /**
     * Thirteen entries: 1 to 12 without 7, plus -1 and -4, so get(7) finds nothing. The id for key
     * 3 is shared with OrderedCodeTableThree.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapBuilders.linkedMapOf(
            Tuples.pair(1, ResDrawable.orderedTableOneValue1),
            Tuples.pair(-1, ResDrawable.orderedTableOneValueMinus1),
            Tuples.pair(4, ResDrawable.orderedTableOneValue4),
            Tuples.pair(-4, ResDrawable.orderedTableOneValueMinus4),
            Tuples.pair(3, ResDrawable.orderedTableOneAndThreeValue3),
            Tuples.pair(5, ResDrawable.orderedTableOneValue5),
            Tuples.pair(9, ResDrawable.orderedTableOneValue9),
            Tuples.pair(10, ResDrawable.orderedTableOneValue10),
            Tuples.pair(6, ResDrawable.orderedTableOneValue6),
            Tuples.pair(11, ResDrawable.orderedTableOneValue11),
            Tuples.pair(2, ResDrawable.orderedTableOneValue2),
            Tuples.pair(8, ResDrawable.orderedTableOneValue8),
            Tuples.pair(12, ResDrawable.orderedTableOneValue12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    /**
     * Returns the shared mutable map, so changes made through it reach every caller.
     */
    public LinkedHashMap<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private OrderedCodeTableOne() {
    }

}
