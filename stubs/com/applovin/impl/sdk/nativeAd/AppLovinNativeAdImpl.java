package com.applovin.impl.sdk.nativeAd;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a native ad.
 */
public final class AppLovinNativeAdImpl {
    /** How many of the ad's posted steps have run (no ad is shown). */
    public int stepsRun;

    public static void e(AppLovinNativeAdImpl ad) {
        ad.stepsRun++;
    }
}
