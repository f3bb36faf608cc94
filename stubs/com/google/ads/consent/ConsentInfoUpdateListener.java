// Stand-in for the ads Consent SDK (stubs/): the SDK is not served here and its consent server cannot be reached.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
