package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a placement an ad is shown for.
 */
public final class J9 {
    public String placementName;
}
