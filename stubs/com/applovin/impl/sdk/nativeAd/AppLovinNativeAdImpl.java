package com.applovin.impl.sdk.nativeAd;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a native ad.
 */
public final class AppLovinNativeAdImpl {
}
