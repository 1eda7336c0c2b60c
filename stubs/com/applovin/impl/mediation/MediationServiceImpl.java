package com.applovin.impl.mediation;

import com.applovin.impl.g3;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): the mediation service; it keeps the ad, its load start time and the listener it is handed and loads nothing.
 */
public final class MediationServiceImpl {
    public g3 ad;
    public Long startTime;
    public MaxAdListener listener;

    public static void d(MediationServiceImpl service, g3 ad, Long startTime, MaxAdListener listener) {
        service.ad = ad;
        service.startTime = startTime;
        service.listener = listener;
    }

    /** The service's listener relay; it keeps the last ad it is told of. */
    public static final class b {
        public com.applovin.mediation.MaxAd ad;

        public static void a(b relay, com.applovin.mediation.MaxAd ad) {
            relay.ad = ad;
        }
    }
}
