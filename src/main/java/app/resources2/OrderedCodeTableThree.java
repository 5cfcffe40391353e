package app.resources2;

import tuples.Tuples;
import java.util.LinkedHashMap;
import collections.MapBuilders;

/**
 * Single shared table whose entries iterate in the listed order, not by key.
 */
public final class OrderedCodeTableThree {

    public static final OrderedCodeTableThree INSTANCE = new OrderedCodeTableThree();

    /**
     * Unlike the CodeTable classes, the primary code here is a StringResourceIds id.
     */
    private static final int primaryCode = StringResourceIds.orderedTableThreePrimary;

    /**
     * Thirteen entries: 1 to 12 without 7, plus -1 and -4, so get(7) finds nothing. The id for key
     * 3 is shared with OrderedCodeTableOne.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapBuilders.linkedMapOf(
            Tuples.pair(1, ResDrawable.orderedTableThreeValue1),
            Tuples.pair(-1, ResDrawable.orderedTableThreeValueMinus1),
            Tuples.pair(4, ResDrawable.orderedTableThreeValue4),
            Tuples.pair(-4, ResDrawable.orderedTableThreeValueMinus4),
            Tuples.pair(3, ResDrawable.orderedTableOneAndThreeValue3),
            Tuples.pair(5, ResDrawable.orderedTableThreeValue5),
            Tuples.pair(9, ResDrawable.orderedTableThreeValue9),
            Tuples.pair(10, ResDrawable.orderedTableThreeValue10),
            Tuples.pair(6, ResDrawable.orderedTableThreeValue6),
            Tuples.pair(11, ResDrawable.orderedTableThreeValue11),
            Tuples.pair(2, ResDrawable.orderedTableThreeValue2),
            Tuples.pair(8, ResDrawable.orderedTableThreeValue8),
            Tuples.pair(12, ResDrawable.orderedTableThreeValue12)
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

    private OrderedCodeTableThree() {
    }

}
