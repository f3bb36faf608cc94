// Stand-in for RevenueCat's purchases and paywall UI (stubs/): not served here, and billing can't run here.
// It opens the stand-in's PaywallActivity, and any result of it is Cancelled: the user stays unpaid.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class PaywallActivityLauncher {
    private final ActivityResultLauncher<String> launcher;

    public PaywallActivityLauncher(ComponentActivity activity, PaywallResultHandler resultHandler) {
        launcher = activity.registerForActivityResult(new ActivityResultContract<String, PaywallResult>() {
            @Override
            public Intent createIntent(Context context, String requiredEntitlementIdentifier) {
                return new Intent(context, PaywallActivity.class);
            }

            @Override
            public PaywallResult parseResult(int resultCode, Intent intent) {
                return new PaywallResult.Cancelled();
            }
        }, resultHandler);
    }

    public void launchIfNeeded(String requiredEntitlementIdentifier) {
        // Always opens the paywall; the library skips it when the entitlement is active.
        launcher.launch(requiredEntitlementIdentifier);
    }
}
