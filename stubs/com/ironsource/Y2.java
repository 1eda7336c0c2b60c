package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a banner ad unit; it keeps the last error it was told of.
 */
public final class Y2 {
    public IronSourceError lastError;
    public J9 placement;
    public d8 layout;

    public static void b(Y2 unit, IronSourceError error) {
        unit.lastError = error;
    }

    public static void c(Y2 unit, J9 placement, d8 layout) {
        unit.placement = placement;
        unit.layout = layout;
    }
}
