package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import org.json.JSONObject;

/**
 * Stand-in for a class of the ironSource/LevelPlay ad mediation SDK (no registry serves the SDK): the native ad adapter; it keeps the config, listener and placement it is handed and loads no ad.
 */
public final class IronSourceNativeAdAdapter {
    public JSONObject config;
    public NativeAdSmashListener listener;
    public String placement;

    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String placement) {
        adapter.config = config;
        adapter.listener = listener;
        adapter.placement = placement;
    }
}
