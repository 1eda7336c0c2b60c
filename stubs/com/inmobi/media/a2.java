package com.inmobi.media;

import com.inmobi.ads.InMobiAudio;

/**
 * Stand-in for an internal of the InMobi SDK (obfuscated name; no registry serves the SDK): the controller of an audio ad, which it keeps.
 */
public final class a2 {
    public InMobiAudio audio;

    public static void a(a2 controller, InMobiAudio audio) {
        controller.audio = audio;
    }
}
