package com.inmobi.ads;

import com.inmobi.ads.controllers.PublisherCallbacks;

/**
 * Stand-in for the InMobi SDK's banner (no registry serves the SDK), with the two shrunk accessors
 * the app's merged classes call: one hands the banner its publisher callbacks (and whether it
 * refreshes), the other a server response to show, which no ad server answers here.
 */
public final class InMobiBanner {
    public PublisherCallbacks listener;
    public boolean refreshEnabled;
    public byte[] lastResponse;

    public static Object a(InMobiBanner banner, PublisherCallbacks callbacks, boolean refresh) {
        banner.listener = callbacks;
        banner.refreshEnabled = refresh;
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(InMobiBanner banner, byte[] response) {
        banner.lastResponse = response;
        return kotlin.Unit.INSTANCE;
    }
}
