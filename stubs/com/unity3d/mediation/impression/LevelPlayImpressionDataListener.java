package com.unity3d.mediation.impression;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): told of each ad impression.
 */
public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(LevelPlayImpressionData impressionData);
}
