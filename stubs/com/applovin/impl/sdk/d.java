package com.applovin.impl.sdk;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): an ad's resource cache; it keeps the ad and the listener it is handed and fetches nothing.
 */
public final class d {
    public com.applovin.impl.sdk.ad.b ad;
    public b listener;

    public static void a(d cache, com.applovin.impl.sdk.ad.b ad, b listener) {
        cache.ad = ad;
        cache.listener = listener;
    }

    /** Told when an ad's resources are cached. */
    public interface b {
    }

    public java.io.File file;
    public c fileListener;
    public a doneListener;

    /** Keeps the cached file and the listeners it is handed (nothing is fetched). */
    public static void b(d cache, java.io.File file, c fileListener, a doneListener) {
        cache.file = file;
        cache.fileListener = fileListener;
        cache.doneListener = doneListener;
    }

    /** Told of a cached file. */
    public interface c {
    }

    /** Told when caching has ended. */
    public interface a {
    }
}
