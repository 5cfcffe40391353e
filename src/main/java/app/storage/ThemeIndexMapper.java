/*
 * Background theme that reports a stored index and remaps integers through a function; mapIndex
 * boxes its argument, calls mapper and unboxes the result.
 */
package app.storage;

import app.theme.BackgroundTheme;

import kotlin.jvm.functions.Function1;

public final class ThemeIndexMapper implements BackgroundTheme {
    private int index;
    private Function1<Integer, Integer> mapper;

    @Override
    public int getIndex() {
        return this.index;
    }

    public final int mapIndex(int i) {
        return ((Number) this.mapper.invoke(Integer.valueOf(i))).intValue();
    }
}
