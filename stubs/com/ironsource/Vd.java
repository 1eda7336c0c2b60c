package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an interstitial ad unit; it keeps the last error it was told of.
 */
public final class Vd {
    public IronSourceError lastError;

    public static void k(Vd unit, IronSourceError error) {
        unit.lastError = error;
    }
}
