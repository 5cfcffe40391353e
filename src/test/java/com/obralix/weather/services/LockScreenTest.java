/*
 * Checks the lock-screen overlay from the screen turning off to the unlock.
 * WidgetsControllerService is started first so its screen receiver exists before SCREEN_OFF is
 * broadcast. The test then turns the lock screen on, sends the broadcast and starts
 * LockScreenService from the start intent the app queued. It reads the texts of every view the
 * window-manager shadow holds. It then sends a second start command, drags across the swipe bar,
 * and expects the service to stop itself and its overlay to be gone once it is destroyed.
 */
package com.obralix.weather.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.lifecycle.Ids;
import com.obralix.weather.testing.AppRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** With the lock screen on, the screen going off starts the lock-screen service (through the widgets service's screen receiver), whose overlay shows the current weather; a sideways drag on its swipe bar unlocks. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Test
    public void lockScreenShowsTheCurrentWeather() throws Exception {
        NotifyRun n = new NotifyRun();
        // Makes Settings.canDrawOverlays answer yes for the app.
        ShadowSettings.setCanDrawOverlays(true);
        // AppRun.started takes the start intent the app queued for this service out of the queue
        // of started services.
        Robolectric.buildService(WidgetsControllerService.class, AppRun.started(WidgetsControllerService.class)).create().startCommand(0, 1);
        n.prefs.setLockScreenEnabled(true);
        n.context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Gives the receiver time to queue the start of the lock-screen service.
        n.run.idle(2);
        ServiceController<LockScreenService> started = Robolectric.buildService(LockScreenService.class, AppRun.started(LockScreenService.class)).create().startCommand(0, 1);
        LockScreenService service = started.get();
        // The shadow records the views added through the service's window manager, so overlays can
        // be searched without a real display.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<String> texts = new ArrayList<>();
        n.waitFor(() -> {
            // The list is cleared on each pass, so it holds only the latest scan when the wait
            // ends.
            texts.clear();
            for (View v : windows.getViews()) texts.addAll(AppRun.texts(v));
            // A text ending in "°" is taken as a temperature; both the place name and a
            // temperature must show before the wait ends.
            return texts.contains(n.place().getAddressName()) && texts.stream().anyMatch(t -> t.endsWith("°"));
        });
        assertTrue(texts.toString(), texts.contains(n.place().getAddressName()));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("°")));

        // The screen goes off again while the lock screen shows, and the system starts the service once more.
        started.startCommand(0, 2);
        n.run.idle(1);
        // A finger drags the swipe bar sideways across the overlay: it unlocks, the service ends, and the overlay goes with it.
        View overlay = windows.getViews().stream().filter(v -> v.findViewById(Ids.swipeLayout) != null).findFirst().get();
        View bar = overlay.findViewById(Ids.swipeLayout);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The vertical middle of the bar, in window coordinates. The drag runs from 10 px inside
        // its left edge to 10 px inside its right edge.
        float y = at[1] + bar.getHeight() / 2f;
        AppRun.drag(overlay, at[0] + 10, y, at[0] + bar.getWidth() - 10, y);
        n.run.idle(1);
        // isStoppedBySelf is true only if the service called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Destroying the service must remove the overlay; the next line checks that no window
        // still holds the swipe bar.
        started.destroy();
        assertTrue(windows.getViews().stream().noneMatch(v -> v.findViewById(Ids.swipeLayout) != null));
    }
}
