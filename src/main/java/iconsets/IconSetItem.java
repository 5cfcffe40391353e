/*
 * Holds a set id and a lookup function; getIconRes hands both the id and the weather code to that
 * function, so one function can serve every set. getThemeId returns the same id.
 */
package iconsets;

import kotlin.jvm.functions.Function2;

/**
 * An icon set of the style picker: the icon for each weather code, looked up by the set's id.
 */
public class IconSetItem {
    private final int id;
    private final Function2<Integer, Integer, Integer> lookup;

    public IconSetItem(int id, Function2<Integer, Integer, Integer> lookup) {
        this.id = id;
        this.lookup = lookup;
    }

    public int getId() {
        return id;
    }

    public int getThemeId() {
        return id;
    }

    public int getIconRes(int weatherCode) {
        return lookup.invoke(id, weatherCode);
    }
}
