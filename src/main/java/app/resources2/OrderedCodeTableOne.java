/*
 * Holds a fixed, ordered table of thirteen signed numbers mapped to drawable resource ids,
 * together with a string resource id used as its primary code. Both are set once at class load and
 * read through the single INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;

public final class OrderedCodeTableOne {

    public static final OrderedCodeTableOne INSTANCE = new OrderedCodeTableOne();

    private static final int primaryCode = StringResourceIds.orderedTableOnePrimary;

    /**
     * Iterates in the written order 1, -1, 4, -4, 3, 5, 9, 10, 6, 11, 2, 8, 12. Key 3 uses the
     * same drawable as OrderedCodeTableThree. Keys 7, 0 and most negatives are missing, so get
     * returns null for them.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapsKt.linkedMapOf(
            TuplesKt.to(1, ResDrawable.orderedTableOneValue1),
            TuplesKt.to(-1, ResDrawable.orderedTableOneValueMinus1),
            TuplesKt.to(4, ResDrawable.orderedTableOneValue4),
            TuplesKt.to(-4, ResDrawable.orderedTableOneValueMinus4),
            TuplesKt.to(3, ResDrawable.orderedTableOneAndThreeValue3),
            TuplesKt.to(5, ResDrawable.orderedTableOneValue5),
            TuplesKt.to(9, ResDrawable.orderedTableOneValue9),
            TuplesKt.to(10, ResDrawable.orderedTableOneValue10),
            TuplesKt.to(6, ResDrawable.orderedTableOneValue6),
            TuplesKt.to(11, ResDrawable.orderedTableOneValue11),
            TuplesKt.to(2, ResDrawable.orderedTableOneValue2),
            TuplesKt.to(8, ResDrawable.orderedTableOneValue8),
            TuplesKt.to(12, ResDrawable.orderedTableOneValue12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    /**
     * Gives callers the shared LinkedHashMap instance rather than a copy.
     */
    public LinkedHashMap<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private OrderedCodeTableOne() {
    }

}
