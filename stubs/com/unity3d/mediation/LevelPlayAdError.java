package com.unity3d.mediation;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): why an ad failed.
 */
public final class LevelPlayAdError {
}
