package com.inmobi.media;

import android.view.View;

/**
 * Stand-in for an internal callback type of the InMobi ad SDK (obfuscated name; no registry serves
 * the SDK): told about the View it is handed.
 */
public interface Yo {
    void a(View target);
}
