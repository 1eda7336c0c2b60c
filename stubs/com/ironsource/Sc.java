package com.ironsource;

import com.unity3d.mediation.rewarded.LevelPlayReward;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a rewarded ad's listener; it keeps the last reward and placement it is told of.
 */
public final class Sc {
    public LevelPlayReward lastReward;
    public String placementName;
}
