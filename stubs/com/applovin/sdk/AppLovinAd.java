package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad (no registry serves the SDK).
 */
public interface AppLovinAd {
    String getZoneId();
}
