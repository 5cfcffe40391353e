/*
 * Process-wide theme repository reached through Companion.getInstance, which builds it lazily on
 * first use via InstanceFactory. Building it makes sure the video theme directory exists, so that
 * path is resolved, and the application instance must be available, before the first getInstance
 * call.
 */
package app.storage;

import app.theme.BaseThemeRepository;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeRepository extends BaseThemeRepository {
    public static final Companion Companion = new Companion(null);
    private static final Lazy<ThemeRepository> lazyInstance = LazyKt.lazy(InstanceFactory.instance);
    private final int mode;

    public static final class Companion {
        private Companion() {
        }

        public final ThemeRepository getInstance() {
            return (ThemeRepository) ThemeRepository.lazyInstance.getValue();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ThemeRepository() {
        super(Integer.MIN_VALUE);
        this.mode = 3;
        // The directory is created only when missing, so an existing folder and its contents are
        // left as they are.
        File file = new File(StoragePaths.getVideoThemeDir());
        if (file.exists()) {
            return;
        }
        file.mkdir();
    }

    public /* synthetic */ ThemeRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
