package hdmi.connector.five.core.presentation.components

import android.view.View
import androidx.compose.runtime.Composable
import com.google.android.gms.ads.nativead.NativeAd

// Shared composable lambda that renders a loaded native ad into its view.
internal object `ComposableSingletons$NativeAdKt` {
    /**
     * Held in an object so one lambda instance is reused instead of reallocated on each
     * recomposition.
     */
    internal val lambda_1: @Composable (ad: NativeAd, view: View) -> Unit = { ad, view ->
        LoadAdContent(ad, view)
    }
}
