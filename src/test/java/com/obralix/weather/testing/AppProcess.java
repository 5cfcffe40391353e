package com.obralix.weather.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin: each test starts the app as a new process on a device would. androidx.startup's
 * AppInitializer (a static kept across the tests of one JVM) forgets what it made, and the VM is
 * named as Android's, which Retrofit reads to answer on the main thread.
 */
public final class AppProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            java.lang.reflect.Field instance = Class.forName("androidx.startup.AppInitializer").getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
