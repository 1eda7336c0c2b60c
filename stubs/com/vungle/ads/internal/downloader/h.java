package com.vungle.ads.internal.downloader;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): the asset downloader; with no ad network it downloads nothing and only tells the listener of the request.
 */
public final class h {
    public static void a(k listener, h downloader, d request) {
        listener.lastRequest = request;
    }
}
