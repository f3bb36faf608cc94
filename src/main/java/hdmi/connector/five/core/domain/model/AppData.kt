/*
 * Domain configuration whose ad flag stays mutable so initAds can change it after creation.
 */
package hdmi.connector.five.core.domain.model

data class AppData(
    val admobInterstitial: String,
    val admobNative: String,
    val admobBanner: String,
    val admobAppOpen: String,
    val clicksToShowInter: Int,
    val onesignalId: String,
    var canShowAdmobAds: Boolean = true
)
