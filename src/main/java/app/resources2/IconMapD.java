/*
 * Serves a fixed lookup from signed codes to drawable ids through the singleton INSTANCE, plus a
 * standalone icon id and a label string id. All three values are copied from ResDrawable and
 * StringResourceIds once, while the class initializes, into private static final fields; the
 * getters return those same fields, so repeated calls give the same map object.
 */
package app.resources2;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class IconMapD {
    /**
     * Keys run 1..12 then -1..-12, and iteration keeps that order; get on any other code, such as
     * 0 or 13, returns null. Because icong serves both 7 and 11 and iconh serves both -7 and -11,
     * the 24 keys hold 22 distinct ids.
     */
    private static final Map<Integer, Integer> iconByCode = MapsKt.mapOf(TuplesKt.to(1, Integer.valueOf(ResDrawable.icona)), TuplesKt.to(2, Integer.valueOf(ResDrawable.iconu)), TuplesKt.to(3, Integer.valueOf(ResDrawable.iconc)), TuplesKt.to(4, Integer.valueOf(ResDrawable.icon_i)), TuplesKt.to(5, Integer.valueOf(ResDrawable.iconk)), TuplesKt.to(6, Integer.valueOf(ResDrawable.icone)), TuplesKt.to(7, Integer.valueOf(ResDrawable.icong)), TuplesKt.to(8, Integer.valueOf(ResDrawable.iconq)), TuplesKt.to(9, Integer.valueOf(ResDrawable.icono)), TuplesKt.to(10, Integer.valueOf(ResDrawable.iconm)), TuplesKt.to(11, Integer.valueOf(ResDrawable.icong)), TuplesKt.to(12, Integer.valueOf(ResDrawable.icons)), TuplesKt.to(-1, Integer.valueOf(ResDrawable.iconb)), TuplesKt.to(-2, Integer.valueOf(ResDrawable.iconv)), TuplesKt.to(-3, Integer.valueOf(ResDrawable.icond)), TuplesKt.to(-4, Integer.valueOf(ResDrawable.iconj)), TuplesKt.to(-5, Integer.valueOf(ResDrawable.iconl)), TuplesKt.to(-6, Integer.valueOf(ResDrawable.iconf)), TuplesKt.to(-7, Integer.valueOf(ResDrawable.iconh)), TuplesKt.to(-8, Integer.valueOf(ResDrawable.iconr)), TuplesKt.to(-9, Integer.valueOf(ResDrawable.iconp)), TuplesKt.to(-10, Integer.valueOf(ResDrawable.iconn)), TuplesKt.to(-11, Integer.valueOf(ResDrawable.iconh)), TuplesKt.to(-12, Integer.valueOf(ResDrawable.icont)));
    public static final IconMapD INSTANCE = new IconMapD();
    private static final int iconResId = ResDrawable.iconw;
    private static final int labelResId = StringResourceIds.stringIdA;

    private IconMapD() {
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
