package ab;

import android.app.Activity;
import android.app.Dialog;

import kotlin.Unit;

/**
 * Ends the "Loading Ads..." wait: closes the dialog, lets the click-gated interstitial show when ads
 * are on, then runs the pending action.
 */
public class AdDismissTask implements Runnable {

    private final Activity activity;
    private final boolean personalized;
    private final Dialog dialog;

    public AdDismissTask(Activity activity, boolean personalized, Dialog dialog) {
        this.activity = activity;
        this.personalized = personalized;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // Read before the ad shows, so the action pending at dismissal is the one that runs, even
        // if pendingAction is replaced while the ad is up.
        Runnable action = AdHolder.pendingAction;
        if (AdHolder.adsEnabled) {
            AdHolder.interstitialManager.showInterstitial(activity, false, false, () -> {
                action.run();
                return Unit.INSTANCE;
            });
        } else {
            action.run();
        }
    }
}
