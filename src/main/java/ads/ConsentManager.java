// Stand-in for the ad consent service: consent is not required here, so no form is ever shown and ads may be requested.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.FormError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentManager {
    private static ConsentManager instance;
    private static String testDeviceId;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ConsentManager() {
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public static void setTestDeviceId(String deviceId) {
        testDeviceId = deviceId;
    }

    /** Reports on the main thread that gathering is complete, with no form error. */
    public void gatherConsent(Activity activity, ConsentCallback callback) {
        handler.post(() -> callback.onConsentGatheringComplete(null));
    }

    public boolean canRequestAds() {
        return true;
    }

    /** No form is required, so none is available. */
    public boolean isFormAvailable() {
        return false;
    }

    /** Returns whether a form was shown; none is required, so the listener is not called. */
    public boolean showFormIfRequired(Activity activity, Function1<? super FormError, Unit> onDismissed) {
        return false;
    }

    /** Nothing is stored, so there is nothing to forget. */
    public void reset() {
    }
}
