package unnamed;

/** Stand-in for Tink's KeyData.KeyMaterialType (not served under this name). */
public enum KeyMaterialType {
    ASYMMETRIC_PRIVATE
}
