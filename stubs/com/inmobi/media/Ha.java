package com.inmobi.media;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name; no registry serves the SDK): a tracker that keeps the last event it is handed (three texts) and sends nothing.
 */
public final class Ha {
    public String first;
    public String second;
    public String third;

    public static void a(Ha tracker, String first, String second, String third) {
        tracker.first = first;
        tracker.second = second;
        tracker.third = third;
    }
}
