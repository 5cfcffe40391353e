/*
 * Tracks which activities are in the foreground and tells other parts of the app when the user
 * comes back. onCreate registers this object for per-activity callbacks and as an observer of the
 * process-wide lifecycle, and stopTracking removes both. Activity start and stop callbacks keep a
 * running count that isInBackground reads. They also record the class name of the last started or
 * resumed activity and of the last stopped one. The process-level ON_START event compares those
 * two names to decide whether to send a local broadcast, and resuming the ad activity sends a
 * separate, system-wide one.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.obralix.weather.ui.main.MainActivity;
import utils.Logger;

import androidx.multidex.MultiDexApplication;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppLifecycleTracker extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts activities that
     * have started but not yet stopped; zero or below means none are visible.
     */
    private final AtomicInteger runningActivityCount = new AtomicInteger();
    /**
     * Only class names are stored here; onActivityDestroyed sets them back to null when the
     * matching activity is destroyed.
     */
    private String currentActivityName;
    private String stoppedActivityName;

    private final boolean isMainActivity(String str) {
        return Objects.equals(str, MainActivity.class.getName());
    }

    protected final void stopTracking() {
        unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.Companion.get().getLifecycle().removeObserver(this);
    }

    /**
     * Uses <= 0 so that a count which has dropped below zero also reads as background.
     */
    public final boolean isInBackground() {
        return runningActivityCount.get() <= 0;
    }

    // Notifies the app when the user comes back to it on the main activity.
    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Example: MainActivity stops when the user leaves, then starts again; both names hold
        // MainActivity's class name, so the broadcast goes out. If another activity was the last
        // one stopped, the names differ and nothing is sent, and a null name never matches
        // MainActivity.
        if (event == Lifecycle.Event.ON_START && Objects.equals(stoppedActivityName, currentActivityName) && isMainActivity(currentActivityName)) {
            // LocalBroadcastManager delivers only to receivers registered with it inside this
            // process.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_ON_USER_RETURN_APP"));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // Clears the current name whenever a MainActivity instance is destroyed, even if another
        // activity was current, so a later ON_START cannot match on it.
        if (isMainActivity(activity.getClass().getName())) {
            currentActivityName = null;
        }
        if (Objects.equals(activity.getClass().getName(), stoppedActivityName)) {
            stoppedActivityName = null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        currentActivityName = activity.getClass().getName();
        // Context.sendBroadcast is a system-wide broadcast, so receivers registered through
        // LocalBroadcastManager will not get this intent.
        if (Objects.equals(AdActivity.class.getName(), currentActivityName)) {
            sendBroadcast(new Intent("ACTION_ON_INTER_AD_OVERLAY"));
        }
        Logger.log("onActivityResumed: " + activity.getClass().getSimpleName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        runningActivityCount.getAndIncrement();
        currentActivityName = activity.getClass().getName();
        Logger.log("onActivityStarted: " + activity.getClass().getSimpleName() + " | mNumRunningActivities: " + runningActivityCount.get());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        runningActivityCount.getAndDecrement();
        stoppedActivityName = activity.getClass().getName();
        Logger.log("onActivityStopped: " + activity.getClass().getSimpleName() + " | mNumRunningActivities: " + runningActivityCount.get());
    }

    @Override // android.app.Application, android.content.ContextWrapper
    public void onCreate() {
        super.onCreate();
        // Both registrations must happen here for any callback to fire; stopTracking undoes
        // exactly these two.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
    }
}
