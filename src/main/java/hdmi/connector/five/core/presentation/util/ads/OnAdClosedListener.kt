/*
 * Single callback the interstitial manager runs when its flow ends, whether an ad was dismissed,
 * failed or skipped.
 */
package hdmi.connector.five.core.presentation.util.ads

interface OnAdClosedListener {
    fun onAdClosed()
}
