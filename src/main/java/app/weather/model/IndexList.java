/*
 * Holds a fixed list of the four indexes 0 to 3, and every call to getValues returns that same
 * instance.
 */
package app.weather.model;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class IndexList {

    private static final List<Integer> _values = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3});

    public static final List<Integer> getValues() {
        return _values;
    }
}
