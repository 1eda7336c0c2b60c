package com.applovin.impl;

import java.util.List;
import unnamed.LoadListener;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a native ad loader; it keeps the request, the ads and the listener it is handed and shows no ad.
 */
public final class g1 {
    public h1 request;
    public List ads;
    public LoadListener listener;

    public static void a(g1 loader, List ads, LoadListener listener) {
        loader.ads = ads;
        loader.listener = listener;
    }

    public static void b(g1 loader, h1 request, LoadListener listener) {
        loader.request = request;
        loader.listener = listener;
    }

    public com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl nativeAd;
    public com.applovin.impl.adview.a adView;
    public android.app.Activity activity;
    public android.net.Uri clickUri;

    /** A native ad's click: keeps the ad, activity and target it is handed; opens nothing. */
    public static void c(g1 loader, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl nativeAd, android.app.Activity activity, android.net.Uri clickUri) {
        loader.nativeAd = nativeAd;
        loader.activity = activity;
        loader.clickUri = clickUri;
    }

    /** An ad view's click: keeps the view, activity and target it is handed; opens nothing. */
    public static void d(g1 loader, com.applovin.impl.adview.a adView, android.app.Activity activity, android.net.Uri clickUri) {
        loader.adView = adView;
        loader.activity = activity;
        loader.clickUri = clickUri;
    }
}
