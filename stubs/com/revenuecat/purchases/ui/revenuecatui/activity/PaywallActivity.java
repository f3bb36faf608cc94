// Stand-in for RevenueCat's purchases and paywall UI (stubs/): not served here, and billing can't run here.
// The paywall is a plain screen with nothing to buy; whatever ends it answers Cancelled.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PaywallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Remove ads: purchases are not available here.");
        setContentView(text);
    }
}
