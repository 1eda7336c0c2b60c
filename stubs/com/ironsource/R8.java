package com.ironsource;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): the impression data listeners of the SDK, kept as a set.
 */
public final class R8 {
    public final Set<LevelPlayImpressionDataListener> listeners = new LinkedHashSet<>();
    public String adUnitId;

    public static void b(R8 registry, Set listeners) {
        registry.listeners.addAll(listeners);
    }

    public static void c(R8 registry, LevelPlayImpressionDataListener listener) {
        registry.listeners.add(listener);
    }

    public static void d(R8 registry, String adUnitId, LevelPlayImpressionDataListener listener) {
        registry.adUnitId = adUnitId;
        registry.listeners.add(listener);
    }
}
