package app.resources2;

import dg.s_2;

import kotlin.collections.f0_2;

import java.util.Map;

/**
 * One icon set keyed by signed code. Entries exist for 1 to 12 and -1 to -12, and none for 0.
 */
public final class IconMapD {
    /**
     * Codes 7 and 11 map to the same drawable, as do -7 and -11. Any other code finds no entry.
     */
    private static final Map<Integer, Integer> iconByCode = f0_2.j(s_2.a(1, Integer.valueOf(ResDrawable.icona)), s_2.a(2, Integer.valueOf(ResDrawable.iconu)), s_2.a(3, Integer.valueOf(ResDrawable.iconc)), s_2.a(4, Integer.valueOf(ResDrawable.icon_i)), s_2.a(5, Integer.valueOf(ResDrawable.iconk)), s_2.a(6, Integer.valueOf(ResDrawable.icone)), s_2.a(7, Integer.valueOf(ResDrawable.icong)), s_2.a(8, Integer.valueOf(ResDrawable.iconq)), s_2.a(9, Integer.valueOf(ResDrawable.icono)), s_2.a(10, Integer.valueOf(ResDrawable.iconm)), s_2.a(11, Integer.valueOf(ResDrawable.icong)), s_2.a(12, Integer.valueOf(ResDrawable.icons)), s_2.a(-1, Integer.valueOf(ResDrawable.iconb)), s_2.a(-2, Integer.valueOf(ResDrawable.iconv)), s_2.a(-3, Integer.valueOf(ResDrawable.icond)), s_2.a(-4, Integer.valueOf(ResDrawable.iconj)), s_2.a(-5, Integer.valueOf(ResDrawable.iconl)), s_2.a(-6, Integer.valueOf(ResDrawable.iconf)), s_2.a(-7, Integer.valueOf(ResDrawable.iconh)), s_2.a(-8, Integer.valueOf(ResDrawable.iconr)), s_2.a(-9, Integer.valueOf(ResDrawable.iconp)), s_2.a(-10, Integer.valueOf(ResDrawable.iconn)), s_2.a(-11, Integer.valueOf(ResDrawable.iconh)), s_2.a(-12, Integer.valueOf(ResDrawable.icont)));
    public static final IconMapD INSTANCE = new IconMapD();
    /**
     * Copied from ResDrawable when the class initialises, so later writes to that field are not
     * seen here.
     */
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
