package com.unity3d.mediation;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): the ad unit an event is about.
 */
public final class LevelPlayAdInfo {
    public final String adUnitId;

    public LevelPlayAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
