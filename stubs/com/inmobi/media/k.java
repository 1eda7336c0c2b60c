package com.inmobi.media;

import android.content.Context;

/**
 * Stand-in for an internal callback type of the InMobi ad SDK (obfuscated name; no registry serves
 * the SDK): told about the Context it is handed.
 */
public interface k {
    void a(Context target);
}
