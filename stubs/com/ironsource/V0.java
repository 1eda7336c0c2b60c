package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad unit's reward event source.
 */
public final class V0 {
    /** Told of a granted reward. */
    public interface a {
    }
}
