package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad loader; it keeps the request, the listener and the load start time it is handed and loads no ad.
 */
public final class Ba {
    public J2 request;
    public d3 listener;
    public Long startTime;

    public static void c(Ba loader, J2 request, d3 listener, Long startTime) {
        loader.request = request;
        loader.listener = listener;
        loader.startTime = startTime;
    }
}
