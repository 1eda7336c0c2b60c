package com.applovin.mediation.adapter;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): a mediation network adapter.
 */
public interface MaxAdapter {
    /** Told when the adapter has initialised. */
    interface OnCompletionListener {
    }
}
