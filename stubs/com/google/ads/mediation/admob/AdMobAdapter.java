// Stand-in for Google Mobile Ads (stubs/): the SDK is not served here and its ad servers cannot be reached.
// Its class names the AdMob network whose extras (such as "npa") a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
