package unnamed;

/** Stand-in for Tink's OutputPrefixType (not served under this name). */
public enum PrefixType {
    TINK, LEGACY, RAW, CRUNCHY
}
