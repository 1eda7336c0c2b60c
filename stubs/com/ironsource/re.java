package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad's show event for the main thread; delivering it runs the listener it was given, once, and a failed show keeps its error.
 */
public final class re {
    public Runnable listener;
    public boolean delivered;
    public IronSourceError failure;

    void deliver() {
        if (!delivered && listener != null) {
            delivered = true;
            listener.run();
        }
    }
}
