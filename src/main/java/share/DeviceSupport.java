/*
 * Answers device questions for layout and feature choices: tablet size, the widget set, a hinge
 * sensor, radar support and touch input. isTablet is read from the system configuration once, when
 * the class loads. isFoldable and isTouchCapable query the platform on every call.
 */
package share;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * What the device offers the home layout. Kotlin reads the static fields (DeviceSupport.isTablet),
 * Java goes through INSTANCE; both see the same values.
 */
public final class DeviceSupport {
    public static final DeviceSupport INSTANCE = new DeviceSupport();

    /** A screen whose shorter side is at least 600dp, the usual tablet breakpoint. */
    public static final boolean isTablet = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;

    /**
     * Picks WidgetUtils' widget set: false keeps the 16 WidgetProvider_* classes, the ones the
     * manifest declares with their appwidget-provider xml.
     */
    public static final boolean isModern = false;

    /** The same flag as isModern, for the callers that ask the instance (the widget set, the news dialog's banner). */
    public boolean isSupported() {
        return isModern;
    }

    public static boolean isTablet() {
        // Returns the value fixed when the class loaded, so a configuration change while the app
        // runs does not change it.
        return isTablet;
    }

    /** A device with a hinge angle sensor, which foldables report. */
    public static boolean isFoldable() {
        // Goes through the application held by utilcode's Utils, so callers pass no Context.
        return com.blankj.utilcode.util.Utils.getApp().getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    /**
     * The radar page is a WebView, which every API level the app runs on provides; a WebView that
     * fails to start leaves RadarFragment's presenter null and the page empty.
     */
    public boolean isRadarSupported() {
        return true;
    }

    /** A device with a touch screen; the radar's WebView touch workaround applies only there. */
    public boolean isTouchCapable() {
        // Any value other than TOUCHSCREEN_NOTOUCH counts as touch, TOUCHSCREEN_UNDEFINED
        // included.
        return Resources.getSystem().getConfiguration().touchscreen != Configuration.TOUCHSCREEN_NOTOUCH;
    }
}
