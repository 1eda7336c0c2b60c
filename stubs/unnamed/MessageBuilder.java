package unnamed;

/** Stand-in for Tink's shaded protobuf GeneratedMessageLite.Builder (not served under this name): a message built in place. */
public final class MessageBuilder {
    public Ed25519PrivateKeyProto instance = new Ed25519PrivateKeyProto();
    private boolean built;

    /** Copies the message before a change once it has been handed out by build(). */
    public void copyOnWrite() {
        if (built) {
            Ed25519PrivateKeyProto copy = new Ed25519PrivateKeyProto();
            copy.setPublicKey(instance.getPublicKey());
            copy.setKeyValue(instance.getKeyValue());
            instance = copy;
            built = false;
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
