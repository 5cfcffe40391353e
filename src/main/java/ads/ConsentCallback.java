package ads;

import com.google.android.ump.FormError;

/**
 * What ConsentManager.gatherConsent reports back.
 */
public interface ConsentCallback {
    void onConsentTimeout();

    void onConsentGatheringComplete(FormError formError);

    void onConsentUpdated(ConsentManager consentManager);
}
