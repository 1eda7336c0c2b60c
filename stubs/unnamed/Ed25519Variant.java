package unnamed;

/** Stand-in for Tink's Ed25519Parameters.Variant (not served under this name). */
public enum Ed25519Variant {
    TINK, CRUNCHY, LEGACY, NO_PREFIX
}
