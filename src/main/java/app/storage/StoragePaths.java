/*
 * Keeps storage paths as lazily computed strings; getVideoThemeDir builds its path on the first
 * call and returns the cached value after that.
 */
package app.storage;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StoragePaths {
    private static final Lazy videoThemeDirHolder = LazyKt.lazy(VideoThemeDirProvider.instance);
    private static final Lazy tempDirHolder = LazyKt.lazy(TempDirProvider.instance);

    public static final String getVideoThemeDir() {
        return (String) videoThemeDirHolder.getValue();
    }
}
