package com.inmobi.sdk;

/**
 * Stand-in for a class of the InMobi ad SDK (no registry serves the SDK): told when the SDK has initialised (an Error when it failed).
 */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
