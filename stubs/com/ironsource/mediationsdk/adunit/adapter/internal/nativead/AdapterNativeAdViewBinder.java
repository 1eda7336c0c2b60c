package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

/**
 * Stand-in for a type of the ironSource ad mediation SDK (no registry serves the SDK): binds a native ad to its views.
 */
public class AdapterNativeAdViewBinder {
}
