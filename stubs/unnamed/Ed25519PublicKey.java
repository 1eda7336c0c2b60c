package unnamed;

/** Stand-in for Tink's Ed25519PublicKey (not served under this name): parameters, key bytes and id requirement. */
public final class Ed25519PublicKey {
    /** Stand-in for Tink's Ed25519Parameters: the output prefix variant. */
    public static final class Parameters {
        public final Ed25519Variant variant;

        Parameters(Ed25519Variant variant) {
            this.variant = variant;
        }
    }

    public final Parameters parameters;
    public final ByteArrayValue publicKeyBytes;
    public final Integer idRequirement;

    private Ed25519PublicKey(Parameters parameters, ByteArrayValue publicKeyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.publicKeyBytes = publicKeyBytes;
        this.idRequirement = idRequirement;
    }

    /**
     * Bad input throws IllegalArgumentException here, where Tink's create throws the checked
     * GeneralSecurityException; this stub also computes no output prefix.
     */
    public static Ed25519PublicKey create(Ed25519Variant variant, ByteArrayValue publicKeyBytes, Integer idRequirement) {
        if (publicKeyBytes.toByteArray().length != 32) {
            throw new IllegalArgumentException("Ed25519 public key must be 32 bytes");
        }
        if ((variant == Ed25519Variant.NO_PREFIX) != (idRequirement == null)) {
            throw new IllegalArgumentException("An id requirement is needed exactly when the variant has a prefix");
        }
        return new Ed25519PublicKey(new Parameters(variant), publicKeyBytes, idRequirement);
    }
}
