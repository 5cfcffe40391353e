/*
 * Measures how long a screen stays visible and logs it as a ScreenViewEvent through
 * FirebaseEvents.logScreenView; call start when the screen appears and stop when it leaves, or
 * pass a known duration to reportDuration.
 */
package app.analytics;

import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class for tracking screen view metric.
 *
 * @param screenName Name of screen, that will log.
 */
public final class ScreenTimer {
  private final String screenName;
  private long startTime;

  public ScreenTimer(String screenName) {
    Intrinsics.checkNotNullParameter(screenName, "screenName");
    this.screenName = screenName;
  }

  public final void stop() {
    if (screenName.length() > 0) {
      long endTime = SystemClock.elapsedRealtime();
      // Integer division drops the remainder, giving whole seconds: start at 5000 ms and stop at
      // 17500 ms gives 12.
      long duration = (endTime - startTime) / 1000;
      FirebaseEvents.logScreenView(new ScreenViewEvent(screenName, duration));
      startTime = 0;
    }
  }

  public final void reportDuration(long durationInSeconds) {
    if (screenName.length() > 0) {
      long duration = durationInSeconds;
      FirebaseEvents.logScreenView(new ScreenViewEvent(screenName, duration));
      startTime = 0;
    }
  }

  public final void start() {
    startTime = SystemClock.elapsedRealtime();
  }
}
