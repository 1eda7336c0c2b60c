/*
 * Protobuf-lite message with a params submessage as field 2 and an int version as field 3. Bit 1
 * of bitField0_ records that params is set. One default instance, created and registered at class
 * load, backs newBuilder, parseFrom and the dispatch in h.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyFormatProto extends GeneratedMessageLite {

    private int bitField0_;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private KeyFormatParams params_;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int version_;

    public static AbstractMessageBuilder newBuilder() {
        return (AbstractMessageBuilder) DEFAULT_INSTANCE.g();
    }

    public static KeyFormatProto parseFrom(ByteSequence data, ExtensionRegistry extensionRegistry) {
        return (KeyFormatProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    // Dispatches the generated-message operations by their ordinal.
    @Override
    public final Object h(int i) {
        // Ordinal 0 returns byte 1 and ordinal 2 lists field storage in the order bitField0_,
        // params_, version_. Ordinals 3 and 4 make a blank message and builder, and 5 returns the
        // shared default. Any other ordinal reaches throw null, which raises a
        // NullPointerException.
        switch (MethodOrdinals.of(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"bitField0_", "params_", "version_"};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new KeyFormatProto();
            case 4:
                return new AbstractMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read without the lock once it is
                // set, and the second read under the lock keeps two threads from both installing a
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        KeyFormatProto keyFormatProto = new KeyFormatProto();
        DEFAULT_INSTANCE = keyFormatProto;
        GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, keyFormatProto);
    }

    private static final KeyFormatProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public final KeyFormatParams getParams() {
        KeyFormatParams params = this.params_;
        // Unset params read as the default KeyFormatParams, not null.
        return params == null ? KeyFormatParams.getDefaultInstance() : params;
    }

    public final void setParams(KeyFormatParams params) {
        this.params_ = params;
        this.bitField0_ |= 1;
    }
}
