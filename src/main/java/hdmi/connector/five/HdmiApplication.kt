package hdmi.connector.five

import android.app.Application
import hdmi.connector.five.core.data.CoreDataSourceImpl
import hdmi.connector.five.core.presentation.util.ads.AdmobAppOpenManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's start: app data, the ads SDK (off for subscribers) and the app-open ad manager.
 */
class HdmiApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val coreDataSource = CoreDataSourceImpl(this)
        val subscribed = getSharedPreferences("EUSHARED", MODE_PRIVATE).getBoolean("isSubscribed", false)
        // Subscribers start with ads off; the init is launched on the main scope, so it finishes
        // only after the looper runs.
        MainScope().launch { coreDataSource.initAds(!subscribed) }
        AdmobAppOpenManager(this)
    }
}
