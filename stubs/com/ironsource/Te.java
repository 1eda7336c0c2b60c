package com.ironsource;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an ad event for the main thread; delivering it runs the listener it was given, once.
 */
public final class Te {
    public Runnable listener;
    public boolean delivered;

    void deliver() {
        if (!delivered && listener != null) {
            delivered = true;
            listener.run();
        }
    }
}
