/*
 * Converts the nullable DTO into the non-null domain model by substituting defaults for missing
 * fields.
 */
package hdmi.connector.five.core.data

import hdmi.connector.five.core.domain.model.AppData

/**
 * Missing strings become empty and a missing click count becomes 0; canShowAdmobAds keeps its
 * default of true.
 */
fun AppDataDto.toAppData(): AppData {
    return AppData(
        admobInterstitial = admobInterstitial ?: "",
        admobNative = admobNative ?: "",
        admobBanner = admobBanner ?: "",
        admobAppOpen = admobAppOpen ?: "",
        clicksToShowInter = clicksToShowInter ?: 0,
        onesignalId = onesignalId ?: ""
    )
}
