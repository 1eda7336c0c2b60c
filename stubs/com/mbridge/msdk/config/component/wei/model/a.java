package com.mbridge.msdk.config.component.wei.model;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): a configuration model.
 */
public final class a {
    public String json;
}
