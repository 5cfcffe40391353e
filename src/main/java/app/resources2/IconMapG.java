package app.resources2;

import dg.s_2;

import kotlin.collections.f0_2;

import java.util.Map;

/**
 * Same code layout as IconMapD: 1 to 12 and -1 to -12, with no entry for 0.
 */
public final class IconMapG {
    /**
     * Codes 7 and 11 share iconZ0, and -7 and -11 share icona1. Codes outside the listed ones have
     * no entry.
     */
    private static final Map<Integer, Integer> iconByCode = f0_2.j(s_2.a(1, Integer.valueOf(ResDrawable.iconT0)), s_2.a(2, Integer.valueOf(ResDrawable.iconn1)), s_2.a(3, Integer.valueOf(ResDrawable.iconV0)), s_2.a(4, Integer.valueOf(ResDrawable.iconb1)), s_2.a(5, Integer.valueOf(ResDrawable.icond1)), s_2.a(6, Integer.valueOf(ResDrawable.iconX0)), s_2.a(7, Integer.valueOf(ResDrawable.iconZ0)), s_2.a(8, Integer.valueOf(ResDrawable.iconj1)), s_2.a(9, Integer.valueOf(ResDrawable.iconh1)), s_2.a(10, Integer.valueOf(ResDrawable.iconf1)), s_2.a(11, Integer.valueOf(ResDrawable.iconZ0)), s_2.a(12, Integer.valueOf(ResDrawable.iconl1)), s_2.a(-1, Integer.valueOf(ResDrawable.iconU0)), s_2.a(-2, Integer.valueOf(ResDrawable.icono1)), s_2.a(-3, Integer.valueOf(ResDrawable.iconW0)), s_2.a(-4, Integer.valueOf(ResDrawable.iconc1)), s_2.a(-5, Integer.valueOf(ResDrawable.icone1)), s_2.a(-6, Integer.valueOf(ResDrawable.iconY0)), s_2.a(-7, Integer.valueOf(ResDrawable.icona1)), s_2.a(-8, Integer.valueOf(ResDrawable.iconk1)), s_2.a(-9, Integer.valueOf(ResDrawable.icon_i1)), s_2.a(-10, Integer.valueOf(ResDrawable.icong1)), s_2.a(-11, Integer.valueOf(ResDrawable.icona1)), s_2.a(-12, Integer.valueOf(ResDrawable.iconm1)));
    public static final IconMapG INSTANCE = new IconMapG();
    /**
     * Read from ResDrawable once, at class initialisation, so later changes to iconp1 are not
     * seen.
     */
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
