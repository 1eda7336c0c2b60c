package com.unity3d.ironsourceads.rewarded;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): a rewarded ad; with no ad server none is ever ready.
 */
public final class RewardedAd {
    public boolean isReady() {
        return false;
    }
}
