package com.ironsource;

import com.unity3d.mediation.impression.LevelPlayImpressionData;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): the impression tracker; it keeps the impressions it was told of.
 */
public final class W8 {
    public final java.util.List<LevelPlayImpressionData> impressions = new java.util.ArrayList<>();

    public static void b(W8 tracker, LevelPlayImpressionData data) {
        tracker.impressions.add(data);
    }
}
