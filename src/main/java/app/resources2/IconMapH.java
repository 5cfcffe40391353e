package app.resources2;

import dg.s_2;

import kotlin.collections.f0_2;

import java.util.Map;

/**
 * Same code layout as IconMapD: 1 to 12 and -1 to -12, with no entry for 0.
 */
public final class IconMapH {
    /**
     * Codes 7 and 11 share iconk2, and -7 and -11 share iconl2. Codes outside the listed ones have
     * no entry.
     */
    private static final Map<Integer, Integer> iconByCode = f0_2.j(s_2.a(1, Integer.valueOf(ResDrawable.icone2)), s_2.a(2, Integer.valueOf(ResDrawable.icony2)), s_2.a(3, Integer.valueOf(ResDrawable.icong2)), s_2.a(4, Integer.valueOf(ResDrawable.iconm2)), s_2.a(5, Integer.valueOf(ResDrawable.icono2)), s_2.a(6, Integer.valueOf(ResDrawable.icon_i2)), s_2.a(7, Integer.valueOf(ResDrawable.iconk2)), s_2.a(8, Integer.valueOf(ResDrawable.iconu2)), s_2.a(9, Integer.valueOf(ResDrawable.icons2)), s_2.a(10, Integer.valueOf(ResDrawable.iconq2)), s_2.a(11, Integer.valueOf(ResDrawable.iconk2)), s_2.a(12, Integer.valueOf(ResDrawable.iconw2)), s_2.a(-1, Integer.valueOf(ResDrawable.iconf2)), s_2.a(-2, Integer.valueOf(ResDrawable.iconz2)), s_2.a(-3, Integer.valueOf(ResDrawable.iconh2)), s_2.a(-4, Integer.valueOf(ResDrawable.iconn2)), s_2.a(-5, Integer.valueOf(ResDrawable.iconp2)), s_2.a(-6, Integer.valueOf(ResDrawable.iconj2)), s_2.a(-7, Integer.valueOf(ResDrawable.iconl2)), s_2.a(-8, Integer.valueOf(ResDrawable.iconv2)), s_2.a(-9, Integer.valueOf(ResDrawable.icont2)), s_2.a(-10, Integer.valueOf(ResDrawable.iconr2)), s_2.a(-11, Integer.valueOf(ResDrawable.iconl2)), s_2.a(-12, Integer.valueOf(ResDrawable.iconx2)));
    public static final IconMapH INSTANCE = new IconMapH();
    /**
     * Read from ResDrawable once, at class initialisation, so later changes to iconA2 are not
     * seen.
     */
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
