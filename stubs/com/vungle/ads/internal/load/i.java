package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.i3;
import com.vungle.ads.internal.network.o;

/**
 * Stand-in for an internal of the Vungle (Liftoff) ad SDK (obfuscated name; no registry serves the SDK): an ad loader's response callback; it hands the payload and the call to the loader.
 */
public final class i {
    public static void a(j loader, i3 payload, o call) {
        loader.payload = payload;
        loader.call = call;
    }
}
