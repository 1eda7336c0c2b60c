package com.applovin.impl.sdk.nativeAd;

/**
 * Stand-in for the AppLovin SDK's native ad (no registry serves the SDK): an ad with no content; its release step marks it destroyed.
 */
public final class AppLovinNativeAdImpl {
    public boolean destroyed;

    public static void e(AppLovinNativeAdImpl ad) {
        ad.destroyed = true;
    }
}
