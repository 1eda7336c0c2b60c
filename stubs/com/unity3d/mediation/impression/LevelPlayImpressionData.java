package com.unity3d.mediation.impression;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): the data of one ad impression.
 */
public final class LevelPlayImpressionData {
    public final String adUnitId;

    public LevelPlayImpressionData(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
