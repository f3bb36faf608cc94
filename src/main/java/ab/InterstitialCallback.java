package ab;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import hdmi.connector.five.ui.SplashScreenActivity;

/**
 * The splash interstitial's load callback: a loaded ad is held for the splash and turns ads on.
 */
public class InterstitialCallback extends InterstitialAdLoadCallback {

    private final SplashScreenActivity splash;
    private final boolean personalized;

    public InterstitialCallback(SplashScreenActivity splash, boolean personalized) {
        this.splash = splash;
        this.personalized = personalized;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdHolder.splashInterstitial = interstitialAd;
        // Ads turn on only here, after a successful load; a failed load leaves adsEnabled as it
        // was.
        AdHolder.adsEnabled = true;
    }
}
