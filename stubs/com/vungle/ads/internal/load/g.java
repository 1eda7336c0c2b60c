package com.vungle.ads.internal.load;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): an ad asset.
 */
public final class g {
}
