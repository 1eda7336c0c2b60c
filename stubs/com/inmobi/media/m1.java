package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name; no registry serves the SDK): an ad unit's load listener; it keeps the last status it is told of.
 */
public final class m1 {
    public InMobiAdRequestStatus lastStatus;
}
