package com.applovin.mediation;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): an ad format (banner, interstitial, ...), named by its label.
 */
public final class MaxAdFormat {
    public final String label;

    public MaxAdFormat(String label) {
        this.label = label;
    }
}
