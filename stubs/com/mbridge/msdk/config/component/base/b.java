package com.mbridge.msdk.config.component.base;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): a configuration step.
 */
public final class b {
    public boolean done;
}
