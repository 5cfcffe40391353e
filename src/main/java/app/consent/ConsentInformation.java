package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * Consent state for the app; instances come from ConsentInfoProvider.getConsentInformation.
 */
public interface ConsentInformation {

    boolean canRequestAds();

    /** Returns the user's consent status. */
    int getConsentStatus();

    /** Requests an update of the consent information. */
    void requestConsentInfoUpdate(
            @RecentlyNonNull Activity activity,
            @RecentlyNonNull ConsentRequestParameters parameters,
            @RecentlyNonNull ConsentUpdateSuccessListener successListener,
            @RecentlyNonNull ConsentFormLoadListener failureListener);

    /** Resets the stored consent information. */
    void reset();

    /** Callback for {@link #requestConsentInfoUpdate}. */
    interface ConsentUpdateSuccessListener {

        /** Gets called when the consent information update succeeds. */
        void onConsentUpdated();
    }

    /** Callback for {@link #requestConsentInfoUpdate} that receives a {@link FormError}. */
    interface ConsentFormLoadListener {

        /**
         * Called with the error when requestConsentInfoUpdate fails; it is the failureListener
         * argument there.
         */
        void onFormLoaded(@RecentlyNonNull final FormError formError);
    }

    enum ConsentStatus {
        @RecentlyNonNull UNKNOWN,
        @RecentlyNonNull NOT_REQUIRED,
        @RecentlyNonNull REQUIRED
    }
}
