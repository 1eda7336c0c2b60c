package com.inmobi.ads;

/**
 * Stand-in for a type of the InMobi ad SDK (no registry serves the SDK): the status of an ad request.
 */
public final class InMobiAdRequestStatus {
}
