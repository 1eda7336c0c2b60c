package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad unit's loader; it keeps the ad unit id and the listener it is handed.
 */
public final class Q1 {
    public String adUnitId;
    public d listener;

    /** Its load callbacks. */
    public static final class c {
        public static void b(Q1 loader, String adUnitId, d listener) {
            loader.adUnitId = adUnitId;
            loader.listener = listener;
        }
    }

    /** Told how a load ended. */
    public interface d {
    }
}
