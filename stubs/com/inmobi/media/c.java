package com.inmobi.media;

/**
 * Stand-in for an internal ad-unit class of the InMobi ad SDK (obfuscated name; no registry serves
 * the SDK): hands a unit to the given C5 callback.
 */
public class c {
    public static Object a(c unit, C5 callback) {
        callback.a(unit);
        return kotlin.Unit.INSTANCE;
    }
}
