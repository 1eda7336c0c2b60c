package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Stand-in for a class of the ironSource/LevelPlay ad mediation SDK (no registry serves the SDK): the description of a loaded ad (none loads here).
 */
public final class AdInfo {
}
