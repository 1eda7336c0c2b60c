package com.ironsource.mediationsdk.impressionData;

/**
 * Stand-in for a type of the ironSource ad mediation SDK (no registry serves the SDK): told of ad impressions.
 */
public interface ImpressionDataListener {
}
