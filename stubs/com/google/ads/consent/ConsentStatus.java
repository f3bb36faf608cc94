// Stand-in for the ads Consent SDK (stubs/): the SDK is not served here and its consent server cannot be reached.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
