/*
 * Runs at the setup of every test's application state. It sets the VM name, starts one test server
 * and points the app at it if none is running, and clears androidx.startup's static AppInitializer
 * instance by reflection. The server is kept in the static early field until AppRun.start stops it
 * and clears the field.
 */
package com.obralix.weather.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin: each test starts the app as a new process on a device would. androidx.startup's
 * AppInitializer (a static kept across the tests of one JVM) forgets what it made, and the VM is
 * named as Android's, which Retrofit reads to answer on the main thread. A server replacement runs
 * before the app is created, so the clients the app builds once at its creation reach this machine;
 * AppRun stops it and starts the test's own on its port.
 */
public final class AppProcess implements TestEnvironmentLifecyclePlugin {
    /**
     * Shared with AppRun, which stops this server and sets the field back to null.
     */
    static localserver.WeatherServer early;

    @Override
    public void onSetupApplicationState() {
        // Set before the application is created, so any code that reads the property sees it from
        // the start.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Only when no early server is running: the first setup in a JVM, or any setup after
            // AppRun has cleared the field.
            if (early == null) early = localserver.WeatherServer.start().pointApp();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            java.lang.reflect.Field instance = Class.forName("androidx.startup.AppInitializer").getDeclaredField("sInstance");
            instance.setAccessible(true);
            // A null sInstance makes the next AppInitializer.getInstance build a new instance.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
