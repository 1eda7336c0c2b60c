package com.mbridge.msdk.config.component.info.provider.subprovider;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): an information sub-provider; it tells its listener the information is ready.
 */
public final class a {
    public static void a(a provider, com.mbridge.msdk.config.component.info.provider.listener.a listener) {
        listener.notified = true;
    }
}
