/*
 * Computes the video theme directory as the "video_theme" subfolder of the application's internal
 * files directory, so the application instance must exist the first time this runs.
 */
package app.storage;

import com.obralix.weather.BaseApplication;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoThemeDirProvider extends Lambda<String> implements Function0<String> {
    public static final VideoThemeDirProvider instance = new VideoThemeDirProvider();

    VideoThemeDirProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return BaseApplication.Companion.getInstance().getFilesDir().getAbsolutePath() + File.separator + "video_theme";
    }
}
