package com.applovin.impl;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): an ad event reporter; it keeps the listener and the last event (two texts) it is handed.
 */
public final class j {
    public b listener;
    public String first;
    public String second;

    public static void a(j reporter, b listener, String first, String second) {
        reporter.listener = listener;
        reporter.first = first;
        reporter.second = second;
    }

    /** Told of the reporter's events. */
    public interface b {
    }
}
