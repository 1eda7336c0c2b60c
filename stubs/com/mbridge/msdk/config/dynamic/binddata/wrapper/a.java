package com.mbridge.msdk.config.dynamic.binddata.wrapper;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): binds a value under a key.
 */
public final class a {
    public static void c(d data, String key, Object value) {
        data.values.put(key, value);
    }
}
