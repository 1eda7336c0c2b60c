package com.vungle.ads.internal.model;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): an ad's payload.
 */
public final class i3 {
}
