package app.resources2;

import tuples.Tuples;
import java.util.LinkedHashMap;
import collections.MapBuilders;

public final class OrderedCodeTableTwo {

    /**
     * Built before the static fields below are set, so the constructor must not read them.
     */
    public static final OrderedCodeTableTwo INSTANCE = new OrderedCodeTableTwo();

    /**
     * Unlike the CodeTable classes, the primary code here is a StringResourceIds id.
     */
    private static final int primaryCode = StringResourceIds.orderedTableTwoPrimary;

    /**
     * Iteration follows this listed order, not key order. Thirteen entries: 1 to 12 without 7,
     * plus -1 and -4.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapBuilders.linkedMapOf(
            Tuples.pair(1, ResDrawable.orderedTableTwoValue1),
            Tuples.pair(-1, ResDrawable.orderedTableTwoValueMinus1),
            Tuples.pair(4, ResDrawable.orderedTableTwoValue4),
            Tuples.pair(-4, ResDrawable.orderedTableTwoValueMinus4),
            Tuples.pair(3, ResDrawable.orderedTableTwoValue3),
            Tuples.pair(5, ResDrawable.orderedTableTwoValue5),
            Tuples.pair(9, ResDrawable.orderedTableTwoValue9),
            Tuples.pair(10, ResDrawable.orderedTableTwoValue10),
            Tuples.pair(6, ResDrawable.orderedTableTwoValue6),
            Tuples.pair(11, ResDrawable.orderedTableTwoValue11),
            Tuples.pair(2, ResDrawable.orderedTableTwoValue2),
            Tuples.pair(8, ResDrawable.orderedTableTwoValue8),
            Tuples.pair(12, ResDrawable.orderedTableTwoValue12)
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

    private OrderedCodeTableTwo() {
    }

}
