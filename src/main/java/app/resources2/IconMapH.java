/*
 * Maps codes 1..12 and -1..-12 to drawable ids and also carries an icon id from iconA2 and a label
 * id from stringIdE, all reached through the singleton INSTANCE. The values are read from
 * ResDrawable and StringResourceIds during class initialization and stay in private static final
 * fields, which the getters return as they are.
 */
package app.resources2;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class IconMapH {
    /**
     * Each negative code takes the field one letter after its positive partner: 1 to icone2 and -1
     * to iconf2, 12 to iconw2 and -12 to iconx2. Codes 7 and 11 both give iconk2 and -7 and -11
     * both give iconl2, leaving 22 distinct ids under 24 keys; other codes return null.
     */
    private static final Map<Integer, Integer> iconByCode = MapsKt.mapOf(TuplesKt.to(1, Integer.valueOf(ResDrawable.icone2)), TuplesKt.to(2, Integer.valueOf(ResDrawable.icony2)), TuplesKt.to(3, Integer.valueOf(ResDrawable.icong2)), TuplesKt.to(4, Integer.valueOf(ResDrawable.iconm2)), TuplesKt.to(5, Integer.valueOf(ResDrawable.icono2)), TuplesKt.to(6, Integer.valueOf(ResDrawable.icon_i2)), TuplesKt.to(7, Integer.valueOf(ResDrawable.iconk2)), TuplesKt.to(8, Integer.valueOf(ResDrawable.iconu2)), TuplesKt.to(9, Integer.valueOf(ResDrawable.icons2)), TuplesKt.to(10, Integer.valueOf(ResDrawable.iconq2)), TuplesKt.to(11, Integer.valueOf(ResDrawable.iconk2)), TuplesKt.to(12, Integer.valueOf(ResDrawable.iconw2)), TuplesKt.to(-1, Integer.valueOf(ResDrawable.iconf2)), TuplesKt.to(-2, Integer.valueOf(ResDrawable.iconz2)), TuplesKt.to(-3, Integer.valueOf(ResDrawable.iconh2)), TuplesKt.to(-4, Integer.valueOf(ResDrawable.iconn2)), TuplesKt.to(-5, Integer.valueOf(ResDrawable.iconp2)), TuplesKt.to(-6, Integer.valueOf(ResDrawable.iconj2)), TuplesKt.to(-7, Integer.valueOf(ResDrawable.iconl2)), TuplesKt.to(-8, Integer.valueOf(ResDrawable.iconv2)), TuplesKt.to(-9, Integer.valueOf(ResDrawable.icont2)), TuplesKt.to(-10, Integer.valueOf(ResDrawable.iconr2)), TuplesKt.to(-11, Integer.valueOf(ResDrawable.iconl2)), TuplesKt.to(-12, Integer.valueOf(ResDrawable.iconx2)));
    public static final IconMapH INSTANCE = new IconMapH();
    private static final int iconResId = ResDrawable.iconA2;
    private static final int labelResId = StringResourceIds.stringIdE;

    private IconMapH() {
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
