package com.applovin.impl;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a mediated ad's signal collection request.
 */
public final class h2 {
}
