package com.ironsource.mediationsdk.ads.nativead.interfaces;

/**
 * Stand-in for a class of the ironSource/LevelPlay ad mediation SDK (no registry serves the SDK): the listener of a native ad network adapter.
 */
public interface NativeAdSmashListener {
}
