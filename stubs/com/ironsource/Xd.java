package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a rewarded placement; it keeps the last error and placement it was told of.
 */
public final class Xd {
    public IronSourceError lastError;
    public J9 placement;

    public static void b(Xd unit, IronSourceError error) {
        unit.lastError = error;
    }

    public static void c(Xd unit, J9 placement) {
        unit.placement = placement;
    }
}
