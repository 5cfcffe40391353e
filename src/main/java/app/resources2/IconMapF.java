/*
 * Holds, behind the singleton INSTANCE, a table from codes 1..12 and -1..-12 to drawable ids, plus
 * an icon id taken from iconS0 and a label id from stringIdC. The values are copied once at class
 * initialization from the public fields of ResDrawable and StringResourceIds, so a later change to
 * those fields does not reach this class.
 */
package app.resources2;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class IconMapF {
    /**
     * The map mixes lowercase w0 to z0 with uppercase A0 to R0: code 1 gives iconw0, 2 gives
     * iconQ0, 6 gives iconA0. 7 and 11 both give iconC0 and -7 and -11 both give iconD0, so the 24
     * keys carry 22 distinct ids; a code absent from the table, 0 for one, yields null from get.
     */
    private static final Map<Integer, Integer> iconByCode = MapsKt.mapOf(TuplesKt.to(1, Integer.valueOf(ResDrawable.iconw0)), TuplesKt.to(2, Integer.valueOf(ResDrawable.iconQ0)), TuplesKt.to(3, Integer.valueOf(ResDrawable.icony0)), TuplesKt.to(4, Integer.valueOf(ResDrawable.iconE0)), TuplesKt.to(5, Integer.valueOf(ResDrawable.iconG0)), TuplesKt.to(6, Integer.valueOf(ResDrawable.iconA0)), TuplesKt.to(7, Integer.valueOf(ResDrawable.iconC0)), TuplesKt.to(8, Integer.valueOf(ResDrawable.iconM0)), TuplesKt.to(9, Integer.valueOf(ResDrawable.iconK0)), TuplesKt.to(10, Integer.valueOf(ResDrawable.iconI0)), TuplesKt.to(11, Integer.valueOf(ResDrawable.iconC0)), TuplesKt.to(12, Integer.valueOf(ResDrawable.iconO0)), TuplesKt.to(-1, Integer.valueOf(ResDrawable.iconx0)), TuplesKt.to(-2, Integer.valueOf(ResDrawable.iconR0)), TuplesKt.to(-3, Integer.valueOf(ResDrawable.iconz0)), TuplesKt.to(-4, Integer.valueOf(ResDrawable.iconF0)), TuplesKt.to(-5, Integer.valueOf(ResDrawable.iconH0)), TuplesKt.to(-6, Integer.valueOf(ResDrawable.iconB0)), TuplesKt.to(-7, Integer.valueOf(ResDrawable.iconD0)), TuplesKt.to(-8, Integer.valueOf(ResDrawable.iconN0)), TuplesKt.to(-9, Integer.valueOf(ResDrawable.iconL0)), TuplesKt.to(-10, Integer.valueOf(ResDrawable.iconJ0)), TuplesKt.to(-11, Integer.valueOf(ResDrawable.iconD0)), TuplesKt.to(-12, Integer.valueOf(ResDrawable.iconP0)));
    public static final IconMapF INSTANCE = new IconMapF();
    private static final int iconResId = ResDrawable.iconS0;
    private static final int labelResId = StringResourceIds.stringIdC;

    private IconMapF() {
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final Map<Integer, Integer> getIconByCode() {
        return iconByCode;
    }

    public final int getLabelResId() {
        return labelResId;
    }
}
