/*
 * Concrete builder for a Tink shaded protobuf message: clone delegates to cloneBuilder, and the
 * default instance is the inherited defaultInstance field.
 */
package unnamed;

public final class ProtoBuilder extends AbstractMessageBuilder implements MessageBuilderInterface {

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ProtoBuilder(com.google.crypto.tink.shaded.protobuf.d message) {
        super(message);
    }
}
