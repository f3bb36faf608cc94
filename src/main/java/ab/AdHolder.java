package ab;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import hdmi.connector.five.core.presentation.util.ads.InterstitialMangerImpl;

import kotlin.Unit;

/**
 * Holds the app's ad state between screens: whether ads are on, the step that waits behind the ad
 * flow, the splash's loaded interstitial and the one interstitial manager.
 */
public class AdHolder {

    public static boolean adsEnabled;
    public static Runnable pendingAction;
    public static InterstitialAd splashInterstitial;
    public static InterstitialMangerImpl interstitialManager = new InterstitialMangerImpl();

    private final Activity activity;
    private Callback callback;
    private boolean finished;

    public AdHolder(Activity activity) {
        this.activity = activity;
    }

    // Loads an interstitial and shows it once loaded; the flow may end before setCallback is called.
    public void loadVideoEndAd() {
        interstitialManager.loadInterstitial(activity, true, () -> {
            // Set before the callback check, so a callback set later through setCallback still
            // fires.
            finished = true;
            if (callback != null) callback.onFinished();
            return Unit.INSTANCE;
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        // The flow may already have ended; calling back here keeps a late listener from waiting
        // forever.
        if (finished) callback.onFinished();
    }

    public interface Callback {
        void onFinished();
    }
}
