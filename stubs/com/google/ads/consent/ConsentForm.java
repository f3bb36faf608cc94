// Stand-in for the ads Consent SDK (stubs/): the SDK is not served here and its consent server cannot be reached.
// The form is a plain dialog with one button for each option that the builder asked for.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        // Reports the form as loaded at once and never calls onConsentFormError, unlike the SDK,
        // which first loads its web form over the network.
        new Handler(Looper.getMainLooper()).post(builder.listener::onConsentFormLoaded);
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context).setTitle("Your data and ads")
                .setMessage("May we use your data to show you personalized ads? Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalizedOption) dialog.setPositiveButton("Personalized", (d, w) -> close(ConsentStatus.PERSONALIZED));
        if (builder.nonPersonalizedOption) dialog.setNegativeButton("Non-personalized", (d, w) -> close(ConsentStatus.NON_PERSONALIZED));
        dialog.show();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(builder.context).setConsentStatus(status);
        // userPrefersAdFree is fixed at false here, while the SDK reports the user's ad-free
        // choice.
        builder.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener = new ConsentFormListener() { };
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
