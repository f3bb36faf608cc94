/*
 * Loads and shows AdMob interstitials, with optional click counting and a short loading dialog.
 * loadInterstitial requests an ad; when showAdAfterLoad is set, the caller's callback runs once,
 * after the ad is shown and closed, on load failure, or after a five-second timeout, whichever
 * comes first. showInterstitial either shows at once when forced or only on every
 * clicksToShowInter-th call, otherwise handing straight back to the caller. The listener stored by
 * the most recent show call is the one run when a loaded ad is dismissed or fails to show, and
 * each such end starts loading the next ad.
 */
package hdmi.connector.five.core.presentation.util.ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

import ab.BannerAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import hdmi.connector.five.R
import hdmi.connector.five.core.domain.AppDataInstance
import hdmi.connector.five.core.presentation.util.ads.abstractions.InterstitialManger

class InterstitialMangerImpl : InterstitialManger {

    private lateinit var admobInterstitialAd: InterstitialAd
    /**
     * True only between a successful load and that ad's dismissal or failure; it guards every use
     * of the lateinit admobInterstitialAd.
     */
    internal var isAdmobInterLoaded = false
    /**
     * Counts show calls since the last shown ad, starting at 1.
     */
    private var counter: Int = 1
    /**
     * Overwritten by each show call, so a loaded ad's callbacks always reach the listener set
     * last.
     */
    internal lateinit var onAdClosedListener: OnAdClosedListener

    override fun loadInterstitial(
        activity: Activity,
        showAdAfterLoad: Boolean,
        onInterClosed: () -> Unit
    ) {
        loadAdmobInter(activity, showAdAfterLoad, onInterClosed)
    }

    override fun showInterstitial(
        activity: Activity,
        forceShow: Boolean,
        showDialog: Boolean,
        onInterClosed: () -> Unit
    ) {
        showInterstitial(activity, forceShow, showDialog,
            object : OnAdClosedListener {
                override fun onAdClosed() {
                    onInterClosed.invoke()
                }
            })
    }

    private fun showInterstitial(
        activity: Activity,
        forceShow: Boolean,
        showDialog: Boolean,
        adClosedListener: OnAdClosedListener
    ) {
        onAdClosedListener = adClosedListener

        if (forceShow) {
            showProgressDialogAndAd(activity, showDialog)

        } else {
            // With clicksToShowInter 3: the first call moves counter 1 to 2, the second 2 to 3,
            // the third matches, resets to 1 and shows. With no app data it never matches, so this
            // path never shows an ad.
            if (AppDataInstance.appData?.clicksToShowInter == counter) {
                counter = 1
                showProgressDialogAndAd(activity, showDialog)

            } else {
                counter++
                onAdClosedListener.onAdClosed()
            }

        }
    }

    private fun showProgressDialogAndAd(activity: Activity, showDialog: Boolean) {
        if (!showDialog) {
            showAdmobInter(activity)
            return
        }
        // The dialog cannot be dismissed by the user and stays up for the two-second wait before
        // the ad.
        val progressDialog = ProgressDialog(activity)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(activity.getString(R.string.loading_ad))
        progressDialog.show()
        Handler(Looper.getMainLooper())
            .postDelayed({
                // A screen finished or destroyed during the wait (e.g. by a rotation) has lost its
                // window: no ad or dismiss on it, and the caller goes on.
                if (activity.isFinishing || activity.isDestroyed) {
                    onAdClosedListener.onAdClosed()
                    return@postDelayed
                }
                // Runs on the main looper after the delay, so the ad is shown from the UI thread.
                showAdmobInter(activity)
                progressDialog.dismiss()
            }, 2 * 1000L)


    }

    private fun loadAdmobInter(
        activity: Activity,
        showAdAfterLoad: Boolean,
        onInterClosed: () -> Unit = {}
    ) {


        // Only an explicit false skips the request; a caller waiting to see an ad is released at
        // once.
        if (AppDataInstance.appData?.canShowAdmobAds == false) {
            if (showAdAfterLoad) {
                onInterClosed.invoke()
            }
            return
        }
        // Shared by the timeout, load and failure paths so onInterClosed runs at most once per
        // load.
        var isAlreadyClosed = false
        val handler = Handler(Looper.getMainLooper())
        // If no ad has arrived within five seconds, the waiting caller goes on; a later load still
        // stores the ad but does not show it.
        handler.postDelayed({
            if (showAdAfterLoad && !this.isAdmobInterLoaded&&!isAlreadyClosed){
                isAlreadyClosed = true
                onInterClosed.invoke()
            }
        },5000)
        // Reset before the request so a previous ad is not treated as ready while this load runs.
        this.isAdmobInterLoaded = false
        // Follows the stored consent choice; personalized when none is stored.
        val adRequest: AdRequest = BannerAds.request(activity.getSharedPreferences("EUSHARED", Context.MODE_PRIVATE)
            .getBoolean("personalized", true))
        InterstitialAd.load(
            activity, AppDataInstance.appData?.admobInterstitial ?: "",
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Store the reference to the interstitial ad.
                    isAdmobInterLoaded = true
                    admobInterstitialAd = interstitialAd
                    admobInterstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Code to be executed when the ad is dismissed.
                                isAdmobInterLoaded = false

                                // Preloads the next ad with showAdAfterLoad false, so nothing
                                // appears and the empty callback is never run.
                                loadInterstitial(activity, false) {

                                }
                                onAdClosedListener.onAdClosed()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                isAdmobInterLoaded = false

                                loadInterstitial(activity, false) {

                                }
                                onAdClosedListener.onAdClosed()

                            }

                            override fun onAdShowedFullScreenContent() {
                            }
                        }
                    // Forced and without a dialog, since the caller has already waited for the
                    // load.
                    if (showAdAfterLoad && !isAlreadyClosed) {

                        isAlreadyClosed = true
                        showInterstitial(activity, true, false,
                            object : OnAdClosedListener {
                                override fun onAdClosed() {

                                    onInterClosed.invoke()


                                }
                            })
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {

                    // The flag stays false, so later show calls start a new load instead of
                    // touching the lateinit field.
                    isAdmobInterLoaded = false
                    if (showAdAfterLoad && !isAlreadyClosed) {
                        isAlreadyClosed = true
                        onInterClosed.invoke()
                    }
                }
            })
    }

    private fun showAdmobInter(activity: Activity) {
        if (AppDataInstance.appData?.canShowAdmobAds == false) {
            onAdClosedListener.onAdClosed()
            return
        }

        // When no ad is ready, a load starts in the background and the caller continues without an
        // ad.
        if (isAdmobInterLoaded) {
            admobInterstitialAd.show(activity)

        } else {
            loadInterstitial(activity, false) {

            }
            onAdClosedListener.onAdClosed()

        }
    }

}
