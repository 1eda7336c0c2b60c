package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name; no registry serves the SDK): an ad loader; it tells the listener the status of the load.
 */
public final class cl {
    public static void a(m1 listener, cl loader, InMobiAdRequestStatus status) {
        listener.lastStatus = status;
    }
}
