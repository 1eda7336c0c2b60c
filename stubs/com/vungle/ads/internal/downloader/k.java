package com.vungle.ads.internal.downloader;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): a download listener; it keeps the last request it is told of.
 */
public final class k {
    public d lastRequest;
}
