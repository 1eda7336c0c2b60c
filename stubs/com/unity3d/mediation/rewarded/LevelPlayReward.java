package com.unity3d.mediation.rewarded;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): the reward a rewarded ad grants.
 */
public final class LevelPlayReward {
}
