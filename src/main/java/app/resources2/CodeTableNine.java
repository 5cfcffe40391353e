/*
 * Keeps one constant table from the signed numbers 1 to 12 and -1 to -12 to drawable resource ids,
 * alongside a drawable primary code and a string secondary code. The values are created during
 * static initialization. They are read through the single INSTANCE, whose three getters only
 * return them.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableNine {

    public static final CodeTableNine INSTANCE = new CodeTableNine();

    /**
     * Is the same drawable id that CodeTableTwo uses for its primary code, and the string
     * secondary code below is shared with it as well.
     */
    private static final int primaryCode = ResDrawable.tableTwoAndNinePrimary;

    private static final int secondaryCode = StringResourceIds.tableTwoAndNineSecondary;

    /**
     * Twenty-four entries. 7 and 11 point to one drawable, and -7 and -11 to another. There is no
     * entry for 0 or for values beyond ±12, so get returns null for those. Iteration follows the
     * written order.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableNineValue1),
            TuplesKt.to(2, ResDrawable.tableNineValue2),
            TuplesKt.to(3, ResDrawable.tableNineValue3),
            TuplesKt.to(4, ResDrawable.tableNineValue4),
            TuplesKt.to(5, ResDrawable.tableNineValue5),
            TuplesKt.to(6, ResDrawable.tableNineValue6),
            TuplesKt.to(7, ResDrawable.tableNineValue7And11),
            TuplesKt.to(8, ResDrawable.tableNineValue8),
            TuplesKt.to(9, ResDrawable.tableNineValue9),
            TuplesKt.to(10, ResDrawable.tableNineValue10),
            TuplesKt.to(11, ResDrawable.tableNineValue7And11),
            TuplesKt.to(12, ResDrawable.tableNineValue12),
            TuplesKt.to(-1, ResDrawable.tableNineValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableNineValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableNineValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableNineValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableNineValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableNineValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableNineValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableNineValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableNineValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableNineValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableNineValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableNineValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Returns the map created at class load, the same instance for every caller.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private and empty, so INSTANCE is the only object and its early creation touches no
     * static field.
     */
    private CodeTableNine() {
    }

}
