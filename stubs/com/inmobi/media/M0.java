package com.inmobi.media;

/**
 * Stand-in for an internal helper of the InMobi ad SDK (obfuscated name; no registry serves the
 * SDK): a deferred value, a hands it out.
 */
public class M0 {
    public Object value;

    public static Object a(M0 holder) {
        return holder.value;
    }
}
