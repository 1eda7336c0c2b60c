package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.rewarded.RewardedAd;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a rewarded ad unit; it keeps the last error it was told of.
 */
public final class Zd {
    public IronSourceError lastError;

    public static void c(Zd unit, IronSourceError error) {
        unit.lastError = error;
    }

    public RewardedAd ad;

    public static void b(RewardedAd ad, Zd unit) {
        unit.ad = ad;
    }
}
