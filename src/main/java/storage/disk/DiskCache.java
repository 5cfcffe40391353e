/*
 * Holds a cache level, a fixed version of 2, a directory path under the video theme directory
 * named after the level, and an id-to-string map that is created only on first access.
 */
package storage.disk;

import app.storage.StoragePaths;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.util.HashMap;

import ue.BackgroundTheme;

public final class DiskCache implements BackgroundTheme {
    private final int level;
    private final int version;
    private final String path;

    private final Lazy<HashMap<Integer, String>> map;

    public DiskCache(int level) {
        this.level = level;
        this.version = 2;
        // For example, level 3 gives the theme directory, then the separator, then "3".
        this.path = StoragePaths.getVideoThemeDir() + File.separator + this.getLevel();
        this.map = LazyKt.lazy(MapFactory.INSTANCE);
    }

    @Override
    public int getLevel() {
        return this.level;
    }
}
