package com.applovin.impl.sdk;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): the SDK core.
 */
public final class l {
}
