// Stand-in for Google Mobile Ads (stubs/): the SDK is not served here and its ad servers cannot be reached.
// The shared part of its interstitial and app-open ads: an asynchronous load on the main looper
// that fails for an empty ad unit id, and a plain dialog as the shown ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

public abstract class FullScreenAd {
    private final String content;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(AdRequest request) {
        content = request.content();
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Shows again on every call; the SDK shows each ad only once.
     */
    public void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Ad").setMessage(content)
                .setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
    }

    public static <AdT> void load(String adUnitId, AdRequest request, AdLoadCallback<AdT> callback,
                                  Function<AdRequest, AdT> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                callback.onAdLoaded(ad.apply(request));
            }
        });
    }
}
