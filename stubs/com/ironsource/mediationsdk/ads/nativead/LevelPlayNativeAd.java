package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * Stand-in for a class of the ironSource/LevelPlay ad mediation SDK (no registry serves the SDK): a native ad; it keeps the ad data, view binder and ad info it is handed and shows no ad.
 */
public final class LevelPlayNativeAd {
    public AdapterNativeAdData data;
    public AdapterNativeAdViewBinder viewBinder;
    public AdInfo adInfo;

    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder viewBinder, AdInfo adInfo) {
        ad.data = data;
        ad.viewBinder = viewBinder;
        ad.adInfo = adInfo;
    }

    public com.ironsource.mediationsdk.logger.IronSourceError error;

    public static void e(LevelPlayNativeAd ad, com.ironsource.mediationsdk.logger.IronSourceError error) {
        ad.error = error;
    }
}
