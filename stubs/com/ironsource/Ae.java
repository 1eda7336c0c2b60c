package com.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): the relay that hands ad events, posted to the main thread, to the ad's listener; errors go to logcat.
 */
public final class Ae {
    private static final String TAG = "IronSource";

    private Ae() {
    }

    public static void f(Te event) {
        event.deliver();
    }

    public static void h(re event) {
        event.deliver();
    }

    public static void i(IronSourceError error) {
        Log.w(TAG, "ad failed: " + error.code + " " + error.message);
    }

    public static void j(re event, IronSourceError error) {
        event.failure = error;
        i(error);
    }
}
