/*
 * Protobuf message builder over a Tink-shaded default instance, which is handed to the base class
 * and returned unchanged as the default for this type.
 */
package unnamed;

public final class ProtoMessageWrapper extends AbstractMessageBuilder implements MessageAccessor {
    @Override
    public final Object clone() {
        // Cloning yields whatever cloneBuilder returns from the base class.
        return cloneBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public ProtoMessageWrapper(com.google.crypto.tink.shaded.protobuf.d defaultInstance) {
        super(defaultInstance);
    }
}
