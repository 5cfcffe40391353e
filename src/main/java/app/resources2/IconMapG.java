/*
 * Provides through INSTANCE a map from signed codes to drawable ids, an icon id copied from iconp1
 * and a label id from stringIdD. All three are fixed when the class initializes: the fields are
 * private static final, and each getter returns its field directly, so callers share one map
 * object.
 */
package app.resources2;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class IconMapG {
    /**
     * Ids come from two runs, iconT0 to iconZ0 and icona1 to iconm1: code 1 gives iconT0 and code
     * 2 gives iconn1. The repeated pairs are 7 and 11 on iconZ0, and -7 and -11 on icona1.
     * Iteration keeps insertion order, listing the positive codes 1..12 before -1..-12.
     */
    private static final Map<Integer, Integer> iconByCode = MapsKt.mapOf(TuplesKt.to(1, Integer.valueOf(ResDrawable.iconT0)), TuplesKt.to(2, Integer.valueOf(ResDrawable.iconn1)), TuplesKt.to(3, Integer.valueOf(ResDrawable.iconV0)), TuplesKt.to(4, Integer.valueOf(ResDrawable.iconb1)), TuplesKt.to(5, Integer.valueOf(ResDrawable.icond1)), TuplesKt.to(6, Integer.valueOf(ResDrawable.iconX0)), TuplesKt.to(7, Integer.valueOf(ResDrawable.iconZ0)), TuplesKt.to(8, Integer.valueOf(ResDrawable.iconj1)), TuplesKt.to(9, Integer.valueOf(ResDrawable.iconh1)), TuplesKt.to(10, Integer.valueOf(ResDrawable.iconf1)), TuplesKt.to(11, Integer.valueOf(ResDrawable.iconZ0)), TuplesKt.to(12, Integer.valueOf(ResDrawable.iconl1)), TuplesKt.to(-1, Integer.valueOf(ResDrawable.iconU0)), TuplesKt.to(-2, Integer.valueOf(ResDrawable.icono1)), TuplesKt.to(-3, Integer.valueOf(ResDrawable.iconW0)), TuplesKt.to(-4, Integer.valueOf(ResDrawable.iconc1)), TuplesKt.to(-5, Integer.valueOf(ResDrawable.icone1)), TuplesKt.to(-6, Integer.valueOf(ResDrawable.iconY0)), TuplesKt.to(-7, Integer.valueOf(ResDrawable.icona1)), TuplesKt.to(-8, Integer.valueOf(ResDrawable.iconk1)), TuplesKt.to(-9, Integer.valueOf(ResDrawable.icon_i1)), TuplesKt.to(-10, Integer.valueOf(ResDrawable.icong1)), TuplesKt.to(-11, Integer.valueOf(ResDrawable.icona1)), TuplesKt.to(-12, Integer.valueOf(ResDrawable.iconm1)));
    public static final IconMapG INSTANCE = new IconMapG();
    private static final int iconResId = ResDrawable.iconp1;
    private static final int labelResId = StringResourceIds.stringIdD;

    private IconMapG() {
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
