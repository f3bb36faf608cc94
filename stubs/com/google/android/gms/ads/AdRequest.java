// Stand-in for Google Mobile Ads (stubs/): the SDK is not served here and its ad servers cannot be reached.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Builder builder) {
        extras = builder.extras;
    }

    /** What the stand-in's ad server serves: "npa" = "1" in any extras asks for a non-personalized ad. */
    String content() {
        for (Bundle bundle : extras.values()) {
            if ("1".equals(bundle.getString("npa"))) return "Test ad (non-personalized)";
        }
        return "Test ad";
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
