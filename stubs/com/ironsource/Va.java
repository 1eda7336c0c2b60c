package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a LevelPlay ad unit. Its shrunk accessors keep what they are handed.
 */
public final class Va {
    public LevelPlayImpressionDataListener impressionListener;
    public LevelPlayAdInfo lastAdInfo;
    public k0 request;

    public static void b(Va unit, LevelPlayImpressionDataListener listener) {
        unit.impressionListener = listener;
    }

    public static void i(Va unit, LevelPlayAdInfo adInfo) {
        unit.lastAdInfo = adInfo;
    }

    public static void o(k0 request, Va unit) {
        unit.request = request;
    }

    /** The ad unit's event log. */
    public static final class a {
        public static void c(p0 log, String event) {
            log.events.add(event);
        }
    }
}
