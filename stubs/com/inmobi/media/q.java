package com.inmobi.media;

import android.content.Context;

/**
 * Stand-in for an internal helper of the InMobi ad SDK (obfuscated name; no registry serves the
 * SDK): hands the Context to the given k callback.
 */
public final class q {
    private q() {
    }

    public static Object a(Context target, k callback) {
        callback.a(target);
        return kotlin.Unit.INSTANCE;
    }
}
