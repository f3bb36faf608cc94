/*
 * Builds the ad requests and puts a banner view into a given frame. The native loader also uses
 * request, so banner and native ads follow the same personalization rule.
 */
package ab;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import hdmi.connector.five.core.domain.AppDataInstance;

/**
 * Loads the banner into its frame; non-personalized requests carry "npa" = "1".
 */
public class BannerAds {

    /**
     * The ad unit id comes from the current app data, and is the empty string while there is none
     * yet. The view is added to the frame before its load starts.
     */
    public static void load(FrameLayout frame, Activity activity, boolean personalized) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppDataInstance.INSTANCE.getAppData() == null ? "" : AppDataInstance.INSTANCE.getAppData().getAdmobBanner());
        adView.setAdSize(AdSize.BANNER);
        frame.addView(adView);
        adView.loadAd(request(personalized));
    }

    /**
     * Personalized requests go out plain; otherwise the AdMob adapter gets an extras bundle that
     * marks the request as non-personalized.
     */
    public static AdRequest request(boolean personalized) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!personalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
