package com.mbridge.msdk.config.component.info.provider.listener;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): told when provided information is ready.
 */
public final class a {
    public boolean notified;
}
