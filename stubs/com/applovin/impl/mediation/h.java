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
}
