package com.applovin.impl;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a mediated ad.
 */
public final class g3 {
}
