package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): the postback service. With no ad network to reach, each postback fails with NO_NETWORK.
 */
public final class b {
    public static final int NO_NETWORK = -1009;

    public static void e(b service, d request, AppLovinPostbackListener listener) {
        if (listener != null) {
            listener.onPostbackFailure(request.url, NO_NETWORK);
        }
    }
}
