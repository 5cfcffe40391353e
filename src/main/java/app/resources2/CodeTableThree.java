/*
 * Provides one constant table that turns a signed number from 1 to 12 or -1 to -12 into a drawable
 * resource id. A drawable primary code and a string secondary code go with the table. All three
 * are fixed in static initializers when the class loads, and are read through the getters of the
 * single INSTANCE.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableThree {

    public static final CodeTableThree INSTANCE = new CodeTableThree();

    private static final int primaryCode = ResDrawable.tableThreePrimary;

    private static final int secondaryCode = StringResourceIds.tableThreeSecondary;

    /**
     * Holds 24 entries in insertion order, positives first. 7 and 11 share one drawable, as do -7
     * and -11. Zero and any value beyond ±12 have no entry, so get returns null for them, and
     * callers must handle that case.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableThreeValue1),
            TuplesKt.to(2, ResDrawable.tableThreeValue2),
            TuplesKt.to(3, ResDrawable.tableThreeValue3),
            TuplesKt.to(4, ResDrawable.tableThreeValue4),
            TuplesKt.to(5, ResDrawable.tableThreeValue5),
            TuplesKt.to(6, ResDrawable.tableThreeValue6),
            TuplesKt.to(7, ResDrawable.tableThreeValue7And11),
            TuplesKt.to(8, ResDrawable.tableThreeValue8),
            TuplesKt.to(9, ResDrawable.tableThreeValue9),
            TuplesKt.to(10, ResDrawable.tableThreeValue10),
            TuplesKt.to(11, ResDrawable.tableThreeValue7And11),
            TuplesKt.to(12, ResDrawable.tableThreeValue12),
            TuplesKt.to(-1, ResDrawable.tableThreeValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableThreeValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableThreeValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableThreeValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableThreeValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableThreeValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableThreeValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableThreeValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableThreeValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableThreeValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableThreeValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableThreeValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Returns the map created at class load, never a fresh copy.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private, so INSTANCE stays unique. It is empty, so it does not rely on the static fields
     * that are assigned after INSTANCE is created.
     */
    private CodeTableThree() {
    }

}
