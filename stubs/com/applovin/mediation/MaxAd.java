package com.applovin.mediation;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): a loaded MAX ad (none
 * loads here).
 */
public interface MaxAd {
}
