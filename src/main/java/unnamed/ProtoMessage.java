package unnamed;

/**
 * A builder for constructing protobuf messages.
 *
 */
public final class ProtoMessage extends AbstractMessageBuilder
        implements MessageBuilderInterface {
    /**
     * Returns the shared defaultInstance field, whatever message the builder currently holds.
     */
    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Creates a cloned builder instance that independently represents the current message state.
     */
    @Override
    public final Object clone() {
        return copyMessage();
    }

    /**
     * Constructs a builder wrapping the provided message.
     */
    public ProtoMessage(com.google.crypto.tink.shaded.protobuf.d message) {
        super(message);
    }
}
