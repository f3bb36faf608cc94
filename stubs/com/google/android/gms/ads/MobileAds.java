// Stand-in for Google Mobile Ads (stubs/): the SDK is not served here and its ad servers cannot be reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to start here: the stand-in's ads need no network. */
    public static void initialize(Context context) {
    }
}
