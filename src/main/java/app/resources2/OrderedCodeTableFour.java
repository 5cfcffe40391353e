package app.resources2;

import tuples.Tuples;
import java.util.LinkedHashMap;
import collections.MapBuilders;

public final class OrderedCodeTableFour {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final OrderedCodeTableFour INSTANCE = new OrderedCodeTableFour();

    /**
     * Unlike the CodeTable classes, the primary code here is a StringResourceIds id.
     */
    private static final int primaryCode = StringResourceIds.orderedTableFourPrimary;

    /**
     * Iteration follows this listed order, not key order. Thirteen entries: 1 to 12 without 7,
     * plus -1 and -4.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapBuilders.linkedMapOf(
            Tuples.pair(1, ResDrawable.orderedTableFourValue1),
            Tuples.pair(-1, ResDrawable.orderedTableFourValueMinus1),
            Tuples.pair(4, ResDrawable.orderedTableFourValue4),
            Tuples.pair(-4, ResDrawable.orderedTableFourValueMinus4),
            Tuples.pair(3, ResDrawable.orderedTableFourValue3),
            Tuples.pair(5, ResDrawable.orderedTableFourValue5),
            Tuples.pair(9, ResDrawable.orderedTableFourValue9),
            Tuples.pair(10, ResDrawable.orderedTableFourValue10),
            Tuples.pair(6, ResDrawable.orderedTableFourValue6),
            Tuples.pair(11, ResDrawable.orderedTableFourValue11),
            Tuples.pair(2, ResDrawable.orderedTableFourValue2),
            Tuples.pair(8, ResDrawable.orderedTableFourValue8),
            Tuples.pair(12, ResDrawable.orderedTableFourValue12)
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

    private OrderedCodeTableFour() {
    }

}
