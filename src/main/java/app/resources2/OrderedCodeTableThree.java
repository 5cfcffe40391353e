/*
 * Provides a constant ordered table that maps thirteen signed numbers to drawable resource ids,
 * paired with a string resource id as its primary code. The values are fixed in static
 * initializers and exposed through the single INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;

public final class OrderedCodeTableThree {

    public static final OrderedCodeTableThree INSTANCE = new OrderedCodeTableThree();

    private static final int primaryCode = StringResourceIds.orderedTableThreePrimary;

    /**
     * linkedMapOf keeps this listing order, 1, -1, 4, -4, 3, 5, 9, 10, 6, 11, 2, 8, 12, when
     * iterating. Key 3 shares its drawable with OrderedCodeTableOne. Key 7 and the negatives other
     * than -1 and -4 have no entry, so their lookups return null.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapsKt.linkedMapOf(
            TuplesKt.to(1, ResDrawable.orderedTableThreeValue1),
            TuplesKt.to(-1, ResDrawable.orderedTableThreeValueMinus1),
            TuplesKt.to(4, ResDrawable.orderedTableThreeValue4),
            TuplesKt.to(-4, ResDrawable.orderedTableThreeValueMinus4),
            TuplesKt.to(3, ResDrawable.orderedTableOneAndThreeValue3),
            TuplesKt.to(5, ResDrawable.orderedTableThreeValue5),
            TuplesKt.to(9, ResDrawable.orderedTableThreeValue9),
            TuplesKt.to(10, ResDrawable.orderedTableThreeValue10),
            TuplesKt.to(6, ResDrawable.orderedTableThreeValue6),
            TuplesKt.to(11, ResDrawable.orderedTableThreeValue11),
            TuplesKt.to(2, ResDrawable.orderedTableThreeValue2),
            TuplesKt.to(8, ResDrawable.orderedTableThreeValue8),
            TuplesKt.to(12, ResDrawable.orderedTableThreeValue12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    /**
     * Returns the one LinkedHashMap built at class load; every call gives the same instance.
     */
    public LinkedHashMap<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private OrderedCodeTableThree() {
    }

}
