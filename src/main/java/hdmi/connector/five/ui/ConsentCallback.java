/*
 * Decides how the splash goes on once the consent SDK reports the user's status. A known status
 * sets the splash's personalized flag directly. An unknown status outside the EEA leaves the flag
 * as it was. An unknown status in the EEA or an unknown place loads the consent form, and closing
 * the form saves the choice under "personalized". The direct paths call
 * SplashScreenActivity.loadAndShowInterstitial at once, while the form path reaches it only from
 * the form listener's close or error callbacks.
 */
package hdmi.connector.five.ui;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import hdmi.connector.five.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The splash's consent update: asks with the consent form when the status is unknown in the EEA or
 * an unknown place, keeps the answer, then loads the splash interstitial.
 */
public class ConsentCallback implements ConsentInfoUpdateListener {

    /**
     * The splash whose personalized, preferences and consentForm fields this callback reads and
     * writes.
     */
    private final SplashScreenActivity activity;

    public ConsentCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // The return keeps the interstitial from loading twice: while the form is open, only the
        // form listener goes on.
        if (consentStatus == ConsentStatus.UNKNOWN) {
            if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
                return;
            }
        } else {
            // A status known on this path is applied but not written to preferences, unlike a
            // choice made in the form.
            activity.personalized = consentStatus == ConsentStatus.PERSONALIZED;
        }
        SplashScreenActivity.loadAndShowInterstitial(activity);
    }

    // Goes on with the choice stored before.
    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        SplashScreenActivity.loadAndShowInterstitial(activity);
    }

    private void showConsentForm() {
        URL privacyUrl;
        try {
            // The privacy URL resource must be a well-formed URL; a malformed one stops the splash
            // flow with an unchecked exception.
            privacyUrl = new URL(activity.getString(R.string.privacy_url));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        // The form is kept on the activity so that onConsentFormLoaded can show this same instance
        // once its load completes.
        activity.consentForm = new ConsentForm.Builder(activity, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        activity.consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Any status other than PERSONALIZED, UNKNOWN included, counts as
                        // non-personalized.
                        activity.personalized = consentStatus == ConsentStatus.PERSONALIZED;
                        activity.preferences.edit().putBoolean("personalized", activity.personalized).apply();
                        SplashScreenActivity.loadAndShowInterstitial(activity);
                    }

                    @Override
                    public void onConsentFormError(String reason) {
                        SplashScreenActivity.loadAndShowInterstitial(activity);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Nothing is shown until onConsentFormLoaded fires for this load.
        activity.consentForm.load();
    }
}
