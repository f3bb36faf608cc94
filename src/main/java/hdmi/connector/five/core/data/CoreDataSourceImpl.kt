/*
 * Supplies app configuration and starts the Mobile Ads SDK through a shared singleton slot.
 * Construction fills the slot, getAppData reads it, and initAds updates its ad flag in place, so
 * every holder of that object sees the change.
 */
package hdmi.connector.five.core.data

import android.app.Application
import com.google.android.gms.ads.MobileAds
import hdmi.connector.five.core.domain.AppDataInstance
import hdmi.connector.five.core.domain.CoreDataSource
import hdmi.connector.five.core.domain.model.AppData

class CoreDataSourceImpl(
    private val application: Application
) : CoreDataSource {

    init {
        // Runs on each construction and overwrites whatever the shared slot held before.
        AppDataInstance.appData = AppData(
            admobInterstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            admobNative = "YOUR_ADMOB_NATIVE_UNIT_ID",
            admobBanner = "xxx",
            admobAppOpen = "YOUR_ADMOB_APP_OPEN_UNIT_ID",
            clicksToShowInter = 2,
            onesignalId = "YOUR_ONESIGNAL_APP_ID"
        )
    }

    override fun getAppData(): AppData {
        // The fallback is built fresh and not stored, so a later initAds cannot set its flag.
        return AppDataInstance.appData ?: getDefaultAppData().toAppData()
    }

    override suspend fun initAds(canShowAdmobAds: Boolean) {
        MobileAds.initialize(application)
        // If the slot is null, nothing is set, and the SDK is still initialized.
        AppDataInstance.appData?.canShowAdmobAds = canShowAdmobAds
    }

    private fun getDefaultAppData(): AppDataDto {
        return AppDataDto(null, null, null, null, null, null)
    }

}
