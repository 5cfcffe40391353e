package app.weather.model;

import kotlin.collections.n_2;

import java.util.List;

public final class IndexList {

    /**
     * Fixed indices 0 to 3. getValues returns this same shared list on every call.
     */
    private static final List<Integer> _values = n_2.n(new Integer[]{0, 1, 2, 3});

    public static final List<Integer> getValues() {
        return _values;
    }
}
