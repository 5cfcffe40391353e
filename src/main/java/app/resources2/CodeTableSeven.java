/*
 * Defines a constant lookup from the signed numbers 1 to 12 and -1 to -12 to drawable resource
 * ids, alongside a drawable primary code and a string secondary code. Static initializers fill all
 * three once. The getters of the single INSTANCE only return those stored values, so every caller
 * sees the same data.
 */
package app.resources2;

import kotlin.TuplesKt;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class CodeTableSeven {

    public static final CodeTableSeven INSTANCE = new CodeTableSeven();

    private static final int primaryCode = ResDrawable.tableSevenPrimary;

    private static final int secondaryCode = StringResourceIds.tableSevenSecondary;

    /**
     * Contains 24 entries that iterate in written order. Keys 7 and 11 share a drawable, as do -7
     * and -11, so reverse lookup from a drawable to a key is ambiguous for them. Keys 0 and beyond
     * ±12 return null from get.
     */
    private static final Map<Integer, Integer> valueMap = MapsKt.mapOf(
            TuplesKt.to(1, ResDrawable.tableSevenValue1),
            TuplesKt.to(2, ResDrawable.tableSevenValue2),
            TuplesKt.to(3, ResDrawable.tableSevenValue3),
            TuplesKt.to(4, ResDrawable.tableSevenValue4),
            TuplesKt.to(5, ResDrawable.tableSevenValue5),
            TuplesKt.to(6, ResDrawable.tableSevenValue6),
            TuplesKt.to(7, ResDrawable.tableSevenValue7And11),
            TuplesKt.to(8, ResDrawable.tableSevenValue8),
            TuplesKt.to(9, ResDrawable.tableSevenValue9),
            TuplesKt.to(10, ResDrawable.tableSevenValue10),
            TuplesKt.to(11, ResDrawable.tableSevenValue7And11),
            TuplesKt.to(12, ResDrawable.tableSevenValue12),
            TuplesKt.to(-1, ResDrawable.tableSevenValueMinus1),
            TuplesKt.to(-2, ResDrawable.tableSevenValueMinus2),
            TuplesKt.to(-3, ResDrawable.tableSevenValueMinus3),
            TuplesKt.to(-4, ResDrawable.tableSevenValueMinus4),
            TuplesKt.to(-5, ResDrawable.tableSevenValueMinus5),
            TuplesKt.to(-6, ResDrawable.tableSevenValueMinus6),
            TuplesKt.to(-7, ResDrawable.tableSevenValueMinus7And11),
            TuplesKt.to(-8, ResDrawable.tableSevenValueMinus8),
            TuplesKt.to(-9, ResDrawable.tableSevenValueMinus9),
            TuplesKt.to(-10, ResDrawable.tableSevenValueMinus10),
            TuplesKt.to(-11, ResDrawable.tableSevenValueMinus7And11),
            TuplesKt.to(-12, ResDrawable.tableSevenValueMinus12)
    );

    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Always returns the same map object, built once when the class loads.
     */
    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    /**
     * Is private so that INSTANCE remains the single object. It reads no static field, so the
     * order of static initialization does not matter to it.
     */
    private CodeTableSeven() {
    }

}
