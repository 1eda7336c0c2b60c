package com.inmobi.media;

/**
 * Stand-in for an internal callback type of the InMobi ad SDK (obfuscated name; no registry serves
 * the SDK): told about the ad unit (c) it is handed.
 */
public interface C5 {
    void a(c unit);
}
