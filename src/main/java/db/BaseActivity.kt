package db

import androidx.appcompat.app.AppCompatActivity
import hdmi.connector.five.core.domain.AppDataInstance

/**
 * Base screen with the app's remote settings.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Built per screen; it only reads shared app data and keeps no state of its own.
     */
    protected val remoteLib = RemoteLib()

    class RemoteLib {
        /** The end ad plays only while ads are allowed. */
        fun getVideoEndAd(): Boolean = AppDataInstance.appData?.canShowAdmobAds == true
    }
}
