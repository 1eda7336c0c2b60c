package com.mbridge.msdk.config.manager;

import android.content.Context;

/**
 * Stand-in for an internal of the Mintegral ad SDK (obfuscated name; no registry serves the SDK): the SDK's settings manager; it keeps the application context and the app key it is handed.
 */
public final class a {
    public Context context;
    public String appKey;

    public static void a(a manager, Context context, String appKey) {
        manager.context = context.getApplicationContext();
        manager.appKey = appKey;
    }
}
