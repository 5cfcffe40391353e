package app.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import app.consentcore.DebugDeviceCheck;
import app.consentcore.DeviceIdProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the debug geography and whether the device is treated as a test device.
 * It is passed to {@link ConsentRequestParameters.ConsentRequestParametersBuilder}.
 */
public class ConsentDebugSettings {

    private final boolean testDevice;
    private final int debugGeography;

    /**
     * testDevice is worked out by the builder's build(). Only debugGeography is read from the
     * builder, and as a primitive it is copied, so later builder changes leave this instance
     * unchanged.
     */
    ConsentDebugSettings(boolean testDevice, DebugSettingsBuilder builder) {
        this.testDevice = testDevice;
        this.debugGeography = builder.debugGeography;
    }

    /** Gets the set debug geography. */
    public int getDebugGeography() {
        return debugGeography;
    }

    /** Gets whether the device is a test device. */
    public boolean isTestDevice() {
        return testDevice;
    }

    /** Builder used to create a {@link ConsentDebugSettings}. */
    public static class DebugSettingsBuilder {
        private final List testDeviceIds;
        private final Context appContext;
        private boolean forceTestDevice;
        private int debugGeography;

        /**
         * Instantiates a new consent debug settings builder.
         *
         * @param context the context
         */
        public DebugSettingsBuilder(@RecentlyNonNull Context context) {
            this.testDeviceIds = new ArrayList<>();
            this.debugGeography = 0;
            // Keeps the application context rather than the given one, so a builder kept alive
            // does not hold on to an activity.
            this.appContext = context.getApplicationContext();
        }

        /**
         * Adds a test device identifier.
         *
         * @param testDeviceId the test device identifier to add to the list
         * @return the debug settings builder for method call chaining
         */
        @RecentlyNonNull
        public DebugSettingsBuilder addTestDeviceId(@RecentlyNonNull String testDeviceId) {
            // Duplicates are allowed; build() only checks membership.
            this.testDeviceIds.add(testDeviceId);
            return this;
        }

        /**
         * Builds the {@link ConsentDebugSettings} object with the builder's set parameters.
         *
         * @return the built debug settings
         */
        @RecentlyNonNull
        public ConsentDebugSettings build() {
            // The device counts as a test device when any of the three checks passes. The ID list
            // is only consulted here, so IDs added after build() do not affect the built settings.
            boolean isTestDevice =
                    DebugDeviceCheck.isDebugDevice(true)
                            || this.testDeviceIds.contains(DeviceIdProvider.getDeviceId(this.appContext))
                            || forceTestDevice;
            return new ConsentDebugSettings(isTestDevice, this);
        }

        /**
         * Sets the debug geography.
         *
         * @param debugGeography the debug geography
         */
        @RecentlyNonNull
        public DebugSettingsBuilder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }
    }
}
