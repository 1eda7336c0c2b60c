package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.i;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a full-screen MAX ad; it keeps the activity, placement and listener it is handed and shows no ad.
 */
public final class MaxFullscreenAdImpl {
    public Activity activity;
    public Context context;
    public i listener;
    public String placement;
    public String customData;

    public static void r(MaxFullscreenAdImpl ad, Activity activity, Context context, i listener) {
        ad.activity = activity;
        ad.context = context;
        ad.listener = listener;
    }

    public static void m(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) {
        ad.placement = placement;
        ad.customData = customData;
        ad.activity = activity;
    }

    public Long expiry;

    public static void p(MaxFullscreenAdImpl ad, Long expiry) {
        ad.expiry = expiry;
    }

    /** The ad's listener relay; it keeps the last ad it is told of. */
    public static final class b {
        public com.applovin.mediation.MaxAd ad;
        public com.applovin.impl.g3 mediatedAd;

        public static void d(b relay, com.applovin.mediation.MaxAd ad) {
            relay.ad = ad;
        }

        public static void e(b relay, com.applovin.impl.g3 mediatedAd) {
            relay.mediatedAd = mediatedAd;
        }
    }
}
