package com.applovin.impl;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): the consent flow's state.
 */
public final class m0 {
}
