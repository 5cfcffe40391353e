/*
 * Gives the singleton INSTANCE a table of 24 signed codes to ResDrawable ids, an icon id copied
 * from iconv0 and a label id from stringIdB. Each value is read from its source field when the
 * class initializes and is held in a private static final field that the getters return unchanged.
 */
package app.resources2;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class IconMapE {
    /**
     * Code 1 maps to iconZ while -1 maps to icona0; the other pairs stay within the a0 to v0
     * fields, for example 4 to iconh0 and -4 to icon_i0. Codes 7 and 11 share iconf0, and -7 and
     * -11 share icong0, so a lookup of either code in a pair returns the same id.
     */
    private static final Map<Integer, Integer> iconByCode = MapsKt.mapOf(TuplesKt.to(1, Integer.valueOf(ResDrawable.iconZ)), TuplesKt.to(2, Integer.valueOf(ResDrawable.icont0)), TuplesKt.to(3, Integer.valueOf(ResDrawable.iconb0)), TuplesKt.to(4, Integer.valueOf(ResDrawable.iconh0)), TuplesKt.to(5, Integer.valueOf(ResDrawable.iconj0)), TuplesKt.to(6, Integer.valueOf(ResDrawable.icond0)), TuplesKt.to(7, Integer.valueOf(ResDrawable.iconf0)), TuplesKt.to(8, Integer.valueOf(ResDrawable.iconp0)), TuplesKt.to(9, Integer.valueOf(ResDrawable.iconn0)), TuplesKt.to(10, Integer.valueOf(ResDrawable.iconl0)), TuplesKt.to(11, Integer.valueOf(ResDrawable.iconf0)), TuplesKt.to(12, Integer.valueOf(ResDrawable.iconr0)), TuplesKt.to(-1, Integer.valueOf(ResDrawable.icona0)), TuplesKt.to(-2, Integer.valueOf(ResDrawable.iconu0)), TuplesKt.to(-3, Integer.valueOf(ResDrawable.iconc0)), TuplesKt.to(-4, Integer.valueOf(ResDrawable.icon_i0)), TuplesKt.to(-5, Integer.valueOf(ResDrawable.iconk0)), TuplesKt.to(-6, Integer.valueOf(ResDrawable.icone0)), TuplesKt.to(-7, Integer.valueOf(ResDrawable.icong0)), TuplesKt.to(-8, Integer.valueOf(ResDrawable.iconq0)), TuplesKt.to(-9, Integer.valueOf(ResDrawable.icono0)), TuplesKt.to(-10, Integer.valueOf(ResDrawable.iconm0)), TuplesKt.to(-11, Integer.valueOf(ResDrawable.icong0)), TuplesKt.to(-12, Integer.valueOf(ResDrawable.icons0)));
    /**
     * Declared after iconByCode, so static initialization builds the map before this instance
     * exists; the private constructor makes this the only instance created here.
     */
    public static final IconMapE INSTANCE = new IconMapE();
    private static final int iconResId = ResDrawable.iconv0;
    private static final int labelResId = StringResourceIds.stringIdB;

    private IconMapE() {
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
