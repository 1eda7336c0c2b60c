package unnamed;

/** Why the ad SDK could not load an ad. */
public enum AdErrorCode {
    INTERNAL_ERROR,
    NETWORK_ERROR,
    NO_FILL
}
