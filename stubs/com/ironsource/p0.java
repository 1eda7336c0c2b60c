package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad unit's event log, keyed by its id.
 */
public final class p0 {
    public final java.util.List<String> events = new java.util.ArrayList<>();
}
