package com.applovin.mediation;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): the listener of a MAX ad.
 */
public interface MaxAdListener {
}
