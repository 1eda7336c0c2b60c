package com.vungle.ads.internal.downloader;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): a download request's outcome.
 */
public final class b {
}
