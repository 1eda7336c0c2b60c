package com.unity3d.ironsourceads.banner;

/**
 * Stand-in for a type of the Unity LevelPlay ad SDK (no registry serves it): a banner view's state; with no ad server it never shows an ad.
 */
public final class BannerAdView {
    public boolean destroyed;
}
