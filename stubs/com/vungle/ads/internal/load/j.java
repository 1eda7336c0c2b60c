package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.i3;
import com.vungle.ads.internal.network.o;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): an ad loader; it keeps the payload and the call it is handed.
 */
public final class j {
    public i3 payload;
    public o call;
}
