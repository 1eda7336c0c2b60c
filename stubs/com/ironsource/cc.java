package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a native ad unit; it keeps the ad data and the view binder it is handed.
 */
public final class cc {
    public AdapterNativeAdData adData;
    public AdapterNativeAdViewBinder viewBinder;

    public static void Q(cc unit, AdapterNativeAdData adData, AdapterNativeAdViewBinder viewBinder) {
        unit.adData = adData;
        unit.viewBinder = viewBinder;
    }
}
