package app.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import app.consentcore.ConsentManager;

/**
 * Static entry point; every call goes through ConsentManager.getInstance(context).
 */
public final class ConsentInfoProvider {

    /** Returns the {@link ConsentInformation}. */
    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) {
        return ConsentManager.getInstance(context).getConsentInformation();
    }

    /**
     * Loads the form, reporting the result to the success or the failure listener.
     */
    public static void loadConsentInfo(@RecentlyNonNull Context context, @RecentlyNonNull ConsentInfoUpdateListener successListener, @RecentlyNonNull ConsentFormFailureListener failureListener) {
        // The loaded form goes to successListener; an error goes to failureListener as a
        // FormError.
        ConsentManager.getInstance(context).getFormLoader().loadForm(successListener, failureListener);
    }

    /** Callback that receives the loaded {@link ConsentForm}. */
    public interface ConsentInfoUpdateListener {
        void onConsentInfoUpdated(@RecentlyNonNull ConsentForm consentForm);
    }

    /** Callback to get the error reason if loading fails. */
    public interface ConsentFormFailureListener {

        void onConsentFormFailed(@RecentlyNonNull final FormError formError);
    }
}
