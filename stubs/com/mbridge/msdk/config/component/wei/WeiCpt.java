package com.mbridge.msdk.config.component.wei;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): a configuration component; it keeps the model it is given.
 */
public final class WeiCpt {
    public com.mbridge.msdk.config.component.wei.model.a model;

    public static void g(WeiCpt component, com.mbridge.msdk.config.component.wei.model.a model) {
        component.model = model;
    }
}
