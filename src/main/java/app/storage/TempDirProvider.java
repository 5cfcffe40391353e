/*
 * Builds the temp directory path as a "temp" subfolder of the video theme directory, reading that
 * path through StoragePaths and its lazy cache.
 */
package app.storage;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TempDirProvider extends Lambda<String> implements Function0<String> {
    public static final TempDirProvider instance = new TempDirProvider();

    TempDirProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StoragePaths.getVideoThemeDir() + File.separator + "temp";
    }
}
