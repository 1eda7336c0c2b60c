package com.applovin.impl;

import java.util.List;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a signal collector; it keeps the request and the signals it is handed.
 */
public final class i2 {
    public h2 request;
    public List signals;

    public static void b(i2 collector, h2 request, List signals) {
        collector.request = request;
        collector.signals = signals;
    }

    public String network;
    public org.json.JSONObject signal;

    /** Keeps a network's collected signal. */
    public static void a(i2 collector, String network, h2 request, org.json.JSONObject signal) {
        collector.network = network;
        collector.request = request;
        collector.signal = signal;
    }
}
