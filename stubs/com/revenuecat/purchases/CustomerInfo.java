// Stand-in for RevenueCat's purchases and paywall UI (stubs/): not served here, and billing can't run here.
package com.revenuecat.purchases;

import java.util.Date;
import java.util.Map;

public class CustomerInfo {
    private final Map<String, Date> expirationDates;

    public CustomerInfo(Map<String, Date> expirationDates) {
        this.expirationDates = expirationDates;
    }

    public Date getExpirationDateForEntitlement(String entitlement) {
        return expirationDates.get(entitlement);
    }
}
