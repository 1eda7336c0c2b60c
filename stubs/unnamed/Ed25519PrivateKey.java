package unnamed;

/** Stand-in for Tink's Ed25519PrivateKey (not served under this name): the public key and the secret key bytes. */
public final class Ed25519PrivateKey {
    public final Ed25519PublicKey publicKey;
    public final ExtractorOutput privateKeyBytes;

    private Ed25519PrivateKey(Ed25519PublicKey publicKey, ExtractorOutput privateKeyBytes) {
        this.publicKey = publicKey;
        this.privateKeyBytes = privateKeyBytes;
    }

    public static Ed25519PrivateKey create(Ed25519PublicKey publicKey, ExtractorOutput privateKeyBytes) {
        if (((ByteArrayValue) privateKeyBytes.value).toByteArray().length != 32) {
            throw new IllegalArgumentException("Ed25519 private key must be 32 bytes");
        }
        return new Ed25519PrivateKey(publicKey, privateKeyBytes);
    }

    public Integer getIdRequirement() {
        return publicKey.idRequirement;
    }
}
