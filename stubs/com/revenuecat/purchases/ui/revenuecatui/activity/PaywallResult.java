// Stand-in for RevenueCat's purchases and paywall UI (stubs/): not served here, and billing can't run here.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.CustomerInfo;

public abstract class PaywallResult {
    public static final class Cancelled extends PaywallResult {
    }

    /**
     * Error carries nothing here, unlike RevenueCat's, which holds the failure's PurchasesError.
     */
    public static final class Error extends PaywallResult {
    }

    public static final class Purchased extends PaywallResult {
        private final CustomerInfo customerInfo;

        public Purchased(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    public static final class Restored extends PaywallResult {
        private final CustomerInfo customerInfo;

        public Restored(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }
}
