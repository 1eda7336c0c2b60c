package com.applovin.adview;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): the lifecycle observer of a full-screen ad view.
 */
public final class AppLovinFullscreenAdViewObserver {
}
