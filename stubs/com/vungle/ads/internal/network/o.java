package com.vungle.ads.internal.network;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): an ad request's network call.
 */
public final class o {
}
