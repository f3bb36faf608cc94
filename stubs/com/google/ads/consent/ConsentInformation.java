// Stand-in for the ads Consent SDK (stubs/): the SDK is not served here and its consent server cannot be reached.
// It keeps the status in its own preferences. An update needs a network, as the real one does;
// the request's location can't be told here, so it counts as unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final Context context;
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object per call, unlike the SDK's shared instance; the preferences keep the status
        // common.
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (publisherIds.length == 0) {
                listener.onFailedToUpdateConsentInfo("No publisher id");
            } else if (network == null || !network.isConnected()) {
                listener.onFailedToUpdateConsentInfo("No network");
            } else {
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
