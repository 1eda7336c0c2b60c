package com.ironsource;

import com.unity3d.ironsourceads.banner.BannerAdView;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a banner's destroyer; destroying marks the banner view destroyed.
 */
public final class a3 {
    public static void c(BannerAdView view, a3 destroyer) {
        view.destroyed = true;
    }
}
