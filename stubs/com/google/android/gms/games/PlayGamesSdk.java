// Stand-in for Play Games Services v2 (play-services-games-v2, not served here): the SDK's start.
// There is no Play Games app on this device; initialize only marks the SDK as started.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {

    private static boolean initialized;

    private PlayGamesSdk() {
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }
}
