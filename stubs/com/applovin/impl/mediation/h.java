package com.applovin.impl.mediation;

import com.applovin.impl.c3;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a mediation adapter wrapper; it keeps the ad or placement it is handed and then runs the given callback.
 */
public final class h {
    public c3 ad;
    public String placement;

    public static void p(h wrapper, c3 ad, Runnable callback) {
        wrapper.ad = ad;
        callback.run();
    }

    public static void q(h wrapper, String placement, Runnable callback) {
        wrapper.placement = placement;
        callback.run();
    }

    public com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener initListener;
    public com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters initParameters;
    public com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters responseParameters;
    public com.applovin.mediation.MaxAdFormat format;
    public android.app.Activity activity;

    /** Initialises the adapter: keeps the parameters, activity and listener it is handed. */
    public static void o(h wrapper, com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener listener, com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters parameters, android.app.Activity activity) {
        wrapper.initListener = listener;
        wrapper.initParameters = parameters;
        wrapper.activity = activity;
    }

    /** Loads an ad of the format: keeps what it is handed and loads nothing. */
    public static void g(h wrapper, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters parameters, com.applovin.mediation.MaxAdFormat format, android.app.Activity activity) {
        wrapper.responseParameters = parameters;
        wrapper.format = format;
        wrapper.activity = activity;
    }
}
