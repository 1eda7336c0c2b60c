package com.inmobi.media;

import android.view.View;

/**
 * Stand-in for an internal helper of the InMobi ad SDK (obfuscated name; no registry serves the
 * SDK): hands the View to the given Yo callback.
 */
public final class Zo {
    private Zo() {
    }

    public static Object a(View target, Yo callback) {
        callback.a(target);
        return kotlin.Unit.INSTANCE;
    }
}
