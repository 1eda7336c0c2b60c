package unnamed;

/** Stand-in for Tink's Ed25519PublicKey proto message (not served under this name): version and key bytes. */
public final class Ed25519PublicKeyProto {
    private final int version;
    private final ArrayByteSequence keyValue;

    public Ed25519PublicKeyProto(int version, ArrayByteSequence keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    public int getVersion() {
        return version;
    }

    public ArrayByteSequence getKeyValue() {
        return keyValue;
    }
}
