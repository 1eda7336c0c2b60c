package com.applovin.impl;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): an error reporter; it keeps the last error (two texts and the throwable) it is handed and sends nothing.
 */
public final class s1 {
    public String first;
    public String second;
    public Throwable error;

    public static void e(s1 reporter, String first, String second, Throwable error) {
        reporter.first = first;
        reporter.second = second;
        reporter.error = error;
    }
}
