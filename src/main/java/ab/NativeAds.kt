package ab

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import hdmi.connector.five.core.domain.AppDataInstance

/**
 * Loads a native ad for a frame; its headline replaces the placeholder text.
 */
class NativeAds {
    companion object Loader {
        fun load(frame: FrameLayout, temp: TextView, activity: Activity, personalized: Boolean) {
            // Uses the banner's request builder, so the npa extra follows the same consent choice.
            AdLoader.Builder(activity, AppDataInstance.appData?.admobNative ?: "")
                .forNativeAd { ad -> temp.text = ad.headline }
                .build()
                .loadAd(BannerAds.request(personalized))
        }
    }
}
