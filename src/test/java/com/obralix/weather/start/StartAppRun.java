/*
 * Starts the app under Robolectric's native graphics mode, so drawing produces real pixels. It
 * prints the application class and the test server's base URL, lets AppRun run the app past the
 * welcome screen, then draws the decor view into a PNG and prints every visible text. The server
 * is stopped at the end.
 */
package com.obralix.weather.start;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import com.obralix.weather.testing.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a *Test: Surefire skips it; StartApp runs it. Boots the manifest's application and, through
 * AppRun, starts the server replacement, points the app at it and starts the launcher activity past
 * the welcome screen; writes target/screenshots/app.png of home and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // As the tests do: the server replacement, the device at Paris, the launcher activity, Allow on the welcome screen.
        AppRun run = AppRun.start().idle(10);
        System.out.println("Server replacement: " + run.server.baseUrl());
        View root = run.activity.getWindow().getDecorView();
        System.out.println("Launched " + run.activity.getClass().getName() + " -> " + write(root, "app").getAbsolutePath());
        System.out.println("Texts on the screen:");
        run.texts().forEach(t -> System.out.println("  " + t));
        run.stop();
    }

    private static File write(View root, String name) throws Exception {
        // The decor view must already be laid out: createBitmap throws on a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The system property screenshot.dir, if set, replaces target/screenshots.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        // mkdirs returns false when the directory already exists; that result is not checked.
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // For PNG, the quality argument is ignored, because the format is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
