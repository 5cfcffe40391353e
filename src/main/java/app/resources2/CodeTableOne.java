/*
 * Provides a fixed table that gives a drawable resource id for each signed number from 1 to 12 and
 * from -1 to -12. It comes with a drawable primary code and a string secondary code. The class
 * builds these once in static initializers, and callers read them only through the getters of the
 * single INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableOne {

    public static final CodeTableOne INSTANCE = new CodeTableOne();

    /**
     * Shares this drawable id and the secondary string id below with CodeTableEight, so the two
     * tables differ only in their value maps.
     */
    private static final int primaryCode = ResDrawable.tableOneAndEightPrimary;

    private static final int secondaryCode = StringResourceIds.tableOneAndEightSecondary;

    /**
     * Holds 24 pairs. 7 and 11 yield the same drawable, as do -7 and -11. 0 and anything past ±12
     * have no entry, so get gives null. Entries iterate in the order listed, with the positive
     * keys first.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableOneValue1),
            TuplesKt.to(2, ResDrawable.tableOneValue2),
            TuplesKt.to(3, ResDrawable.tableOneValue3),
            TuplesKt.to(4, ResDrawable.tableOneValue4),
            TuplesKt.to(5, ResDrawable.tableOneValue5),
            TuplesKt.to(6, ResDrawable.tableOneValue6),
            TuplesKt.to(7, ResDrawable.tableOneValue7And11),
            TuplesKt.to(8, ResDrawable.tableOneValue8),
            TuplesKt.to(9, ResDrawable.tableOneValue9),
            TuplesKt.to(10, ResDrawable.tableOneValue10),
            TuplesKt.to(11, ResDrawable.tableOneValue7And11),
            TuplesKt.to(12, ResDrawable.tableOneValue12),
            TuplesKt.to(-1, ResDrawable.tableOneValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableOneValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableOneValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableOneValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableOneValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableOneValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableOneValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableOneValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableOneValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableOneValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableOneValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableOneValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Returns the single map instance built at class load rather than a new copy.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private, keeping INSTANCE as the only object. The constructor body is empty, so it does
     * not depend on static fields that are initialized after INSTANCE.
     */
    private CodeTableOne() {
    }

}
