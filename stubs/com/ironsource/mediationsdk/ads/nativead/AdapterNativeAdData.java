package com.ironsource.mediationsdk.ads.nativead;

/**
 * Stand-in for a type of the ironSource ad mediation SDK (no registry serves the SDK): a native ad's data.
 */
public class AdapterNativeAdData {
}
