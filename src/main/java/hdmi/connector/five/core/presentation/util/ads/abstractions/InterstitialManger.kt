package hdmi.connector.five.core.presentation.util.ads.abstractions

import android.app.Activity

/**
 * Contract for loading and showing interstitials from an Activity. Both methods take a close
 * callback as the last parameter, so callers can pass it as a trailing lambda and keep the
 * defaulted flags.
 */
interface InterstitialManger {
    /**
     * Loads an interstitial ad.
     * @param activity The activity used for ad loading and context.
     * @param showAdAfterLoad Whether the interstitial should be shown immediately after loading.
     * @param onInterClosed Callback triggered when the interstitial is closed.
     */
    fun loadInterstitial(
        activity: Activity,
        showAdAfterLoad: Boolean = false,
        onInterClosed: () -> Unit
    )

    /**
     * Displays an interstitial ad.
     * @param activity The activity used to show the interstitial.
     * @param forceShow Whether to force showing the ad.
     * @param showDialog Whether to show a dialog.
     * @param onInterClosed Callback triggered when the interstitial is closed.
     */
    fun showInterstitial(
        activity: Activity,
        forceShow: Boolean = false,
        showDialog: Boolean = true,
        onInterClosed: () -> Unit
    )

}
