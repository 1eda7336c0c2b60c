package com.inmobi.ads;

/**
 * Stand-in for the InMobi SDK's audio ad (no registry serves the SDK).
 */
public final class InMobiAudio {
    public boolean muted;
}
