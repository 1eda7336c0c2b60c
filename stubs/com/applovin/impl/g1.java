package com.applovin.impl;

import java.util.List;
import unnamed.LoadListener;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a native ad loader; it keeps the request, the ads and the listener it is handed and shows no ad.
 */
public final class g1 {
    public h1 request;
    public List ads;
    public LoadListener listener;

    public static void a(g1 loader, List ads, LoadListener listener) {
        loader.ads = ads;
        loader.listener = listener;
    }

    public static void b(g1 loader, h1 request, LoadListener listener) {
        loader.request = request;
        loader.listener = listener;
    }
}
