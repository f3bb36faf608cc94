// Stand-in for RevenueCat's purchases and paywall UI (stubs/): not served here, and billing can't run here.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import androidx.activity.result.ActivityResultCallback;

public interface PaywallResultHandler extends ActivityResultCallback<PaywallResult> {
}
