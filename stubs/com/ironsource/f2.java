package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): an impression dispatcher; it keeps the listener and the last impression data it is handed.
 */
public final class f2 {
    public ImpressionDataListener listener;
    public V8 lastImpression;

    public static void b(f2 dispatcher, ImpressionDataListener listener, V8 impression) {
        dispatcher.listener = listener;
        dispatcher.lastImpression = impression;
    }
}
