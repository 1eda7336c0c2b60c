package com.applovin.impl.sdk.ad;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a loaded ad.
 */
public class b {
}
