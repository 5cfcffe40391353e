/*
 * Supplies an ordered table of thirteen signed numbers, each mapped to a drawable resource id,
 * with a string resource id as its primary code. Both values are built once at class load and read
 * through the single INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;

public final class OrderedCodeTableFour {

    public static final OrderedCodeTableFour INSTANCE = new OrderedCodeTableFour();

    private static final int primaryCode = StringResourceIds.orderedTableFourPrimary;

    /**
     * linkedMapOf keeps insertion order, so iteration yields 1, -1, 4, -4, 3, 5, 9, 10, 6, 11, 2,
     * 8, 12 rather than numeric order. Key 7 and the negatives other than -1 and -4 are absent, so
     * looking them up returns null.
     */
    private static final LinkedHashMap<Integer, Integer> valueMap = MapsKt.linkedMapOf(
            TuplesKt.to(1, ResDrawable.orderedTableFourValue1),
            TuplesKt.to(-1, ResDrawable.orderedTableFourValueMinus1),
            TuplesKt.to(4, ResDrawable.orderedTableFourValue4),
            TuplesKt.to(-4, ResDrawable.orderedTableFourValueMinus4),
            TuplesKt.to(3, ResDrawable.orderedTableFourValue3),
            TuplesKt.to(5, ResDrawable.orderedTableFourValue5),
            TuplesKt.to(9, ResDrawable.orderedTableFourValue9),
            TuplesKt.to(10, ResDrawable.orderedTableFourValue10),
            TuplesKt.to(6, ResDrawable.orderedTableFourValue6),
            TuplesKt.to(11, ResDrawable.orderedTableFourValue11),
            TuplesKt.to(2, ResDrawable.orderedTableFourValue2),
            TuplesKt.to(8, ResDrawable.orderedTableFourValue8),
            TuplesKt.to(12, ResDrawable.orderedTableFourValue12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    /**
     * Returns the LinkedHashMap itself, not a copy, so every caller shares its contents and order.
     */
    public LinkedHashMap<Integer, Integer> getValueMap() {
        return valueMap;
    }

    private OrderedCodeTableFour() {
    }

}
