package app.resources2;

import dg.s_2;

import kotlin.collections.f0_2;

import java.util.Map;

/**
 * Same code layout as IconMapD: 1 to 12 and -1 to -12, with no entry for 0.
 */
public final class IconMapF {
    /**
     * Codes 7 and 11 share iconC0, and -7 and -11 share iconD0. Codes outside the listed ones have
     * no entry.
     */
    private static final Map<Integer, Integer> iconByCode = f0_2.j(s_2.a(1, Integer.valueOf(ResDrawable.iconw0)), s_2.a(2, Integer.valueOf(ResDrawable.iconQ0)), s_2.a(3, Integer.valueOf(ResDrawable.icony0)), s_2.a(4, Integer.valueOf(ResDrawable.iconE0)), s_2.a(5, Integer.valueOf(ResDrawable.iconG0)), s_2.a(6, Integer.valueOf(ResDrawable.iconA0)), s_2.a(7, Integer.valueOf(ResDrawable.iconC0)), s_2.a(8, Integer.valueOf(ResDrawable.iconM0)), s_2.a(9, Integer.valueOf(ResDrawable.iconK0)), s_2.a(10, Integer.valueOf(ResDrawable.iconI0)), s_2.a(11, Integer.valueOf(ResDrawable.iconC0)), s_2.a(12, Integer.valueOf(ResDrawable.iconO0)), s_2.a(-1, Integer.valueOf(ResDrawable.iconx0)), s_2.a(-2, Integer.valueOf(ResDrawable.iconR0)), s_2.a(-3, Integer.valueOf(ResDrawable.iconz0)), s_2.a(-4, Integer.valueOf(ResDrawable.iconF0)), s_2.a(-5, Integer.valueOf(ResDrawable.iconH0)), s_2.a(-6, Integer.valueOf(ResDrawable.iconB0)), s_2.a(-7, Integer.valueOf(ResDrawable.iconD0)), s_2.a(-8, Integer.valueOf(ResDrawable.iconN0)), s_2.a(-9, Integer.valueOf(ResDrawable.iconL0)), s_2.a(-10, Integer.valueOf(ResDrawable.iconJ0)), s_2.a(-11, Integer.valueOf(ResDrawable.iconD0)), s_2.a(-12, Integer.valueOf(ResDrawable.iconP0)));
    public static final IconMapF INSTANCE = new IconMapF();
    /**
     * Read from ResDrawable once, at class initialisation, so later changes to iconS0 are not
     * seen.
     */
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
