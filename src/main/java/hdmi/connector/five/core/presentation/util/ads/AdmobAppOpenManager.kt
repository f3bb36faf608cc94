/*
 * Loads an AdMob app-open ad and shows it each time the whole app comes to the foreground.
 * Building the object registers it for activity callbacks, which track the activity to show on,
 * and for process lifecycle events, whose ON_START triggers showing. fetchAd stores a loaded ad in
 * appOpenAd and stamps loadTime. showAdIfAvailable shows that ad if it is fresh and none is on
 * screen; after dismissal it clears the ad and fetches the next. When nothing can be shown, it
 * starts a fetch so an ad is ready for the next start.
 */
package hdmi.connector.five.core.presentation.util.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import hdmi.connector.five.core.domain.AppDataInstance

import java.util.Date

class AdmobAppOpenManager(private val application: Application) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private val tag = "AdmobAppOpenAdManager: "
    private var appOpenAd: AppOpenAd? = null
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    private var currentActivity: Activity? = null
    private var loadTime: Long = 0


    companion object {

        /**
         * Kept in the companion so every instance shares it; set when an ad appears and cleared on
         * dismissal, it stops a second ad being shown over one already on screen.
         */
        private var isShowingAd = false
    }

    init {
        // Registering here means tracking starts as soon as the manager is constructed, with no
        // separate setup call.
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Compares wall-clock age in milliseconds: an ad loaded 3 h ago with numHours 4 gives
     * 10,800,000 < 14,400,000, so true; at 5 h, 18,000,000 is not below the limit, so false.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return (dateDifference < numMilliSecondsPerHour * numHours)
    }

    fun isAdAvailable(): Boolean {
        // A held ad older than four hours counts as stale and is not shown.
        return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4))
    }

    fun fetchAd() {
        // Skips a new request while a fresh ad is already held.
        if (isAdAvailable()) {
            return
        }
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The timestamp set here is what isAdAvailable later uses to judge freshness.
                    appOpenAd = ad
                    loadTime = Date().time
                    println("${tag}onAdLoaded");

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(tag, "onAdFailedToLoad $loadAdError")
                }
            }

        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            application, AppDataInstance.appData?.admobAppOpen ?: "",
            request,
            loadCallback

        )
    }

    private fun showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            println("${tag}Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Dropping the shown ad and fetching at once leaves a fresh one ready for
                        // the next foreground start.
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                    }

                    override fun onAdShowedFullScreenContent() {

                        isShowingAd = true
                    }
                }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no tracked activity nothing is shown, and the held ad stays for a later start.
            if (currentActivity != null && appOpenAd != null) appOpenAd!!.show(currentActivity!!)
        } else {
            println("${tag}Can not show ad.")
            // Refills the ad when it was missing or stale, so the next start may have one.
            fetchAd()
        }
    }


    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the reference so a destroyed activity is never used to show an ad.
        currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole enters the foreground, not for
     * each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        println("${tag}onStart")

        // Only an explicit false blocks; with no app data loaded, the show path still runs.
        if (AppDataInstance.appData?.canShowAdmobAds == false){
            return
        }
        showAdIfAvailable()
    }

}
