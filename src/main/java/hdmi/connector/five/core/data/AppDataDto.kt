/*
 * Nullable fields hold ad unit IDs, an interstitial click count and a push app ID.
 */
package hdmi.connector.five.core.data

data class AppDataDto(
    val admobInterstitial: String?,
    val admobNative: String?,
    val admobBanner: String?,
    val admobAppOpen: String?,
    val clicksToShowInter: Int?,
    val onesignalId: String?
)
