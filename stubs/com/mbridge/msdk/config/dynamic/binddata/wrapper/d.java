package com.mbridge.msdk.config.dynamic.binddata.wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): a view's bound data, by key.
 */
public final class d {
    public final Map<String, Object> values = new HashMap<>();
}
