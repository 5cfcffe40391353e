/*
 * Adds a name resource to an IconSetItem, which keeps the id and the lookup function, and exposes
 * that id through Style.
 */
package app.style;

import iconsets.IconSetItem;
import kotlin.jvm.functions.Function2;

/**
 * An icon set with a name: one of the picker's icon styles.
 */
public final class StyleItem extends IconSetItem implements Style {
    private final int nameResId;

    public StyleItem(int id, int nameResId, Function2<Integer, Integer, Integer> lookup) {
        super(id, lookup);
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    /** A string resource. */
    public int getName() {
        // Same value as getNameResId.
        return nameResId;
    }
}
