package com.inmobi.media;

import android.view.View;

/**
 * Stand-in for an internal helper of the InMobi ad SDK (obfuscated name; no registry serves the
 * SDK): hands the View to the given Rn callback.
 */
public final class Sn {
    private Sn() {
    }

    public static Object a(View target, Rn callback) {
        callback.a(target);
        return kotlin.Unit.INSTANCE;
    }
}
