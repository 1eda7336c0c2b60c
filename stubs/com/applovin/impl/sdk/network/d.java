package com.applovin.impl.sdk.network;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a postback request to a URL.
 */
public final class d {
    public String url;
}
