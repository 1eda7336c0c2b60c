package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad unit's load request.
 */
public final class k0 {
    public boolean loaded;
}
