package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): the impression data an impression listener is told of.
 */
public final class V8 {
}
