package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for Tink's Ed25519ProtoSerialization (not served under this name): public key to proto, variant to prefix. */
public final class Ed25519ProtoSerialization {
    /** Converts a key variant to its output prefix type and back. */
    public static final class VariantConverter {
        private final Map<Ed25519Variant, PrefixType> toProto = new EnumMap<>(Ed25519Variant.class);
        private final Map<PrefixType, Ed25519Variant> fromProto = new EnumMap<>(PrefixType.class);

        VariantConverter() {
            add(Ed25519Variant.TINK, PrefixType.TINK);
            add(Ed25519Variant.CRUNCHY, PrefixType.CRUNCHY);
            add(Ed25519Variant.LEGACY, PrefixType.LEGACY);
            add(Ed25519Variant.NO_PREFIX, PrefixType.RAW);
        }

        private void add(Ed25519Variant variant, PrefixType prefixType) {
            toProto.put(variant, prefixType);
            fromProto.put(prefixType, variant);
        }

        /**
         * An unmapped value gives null here, where Tink's enum converter throws
         * GeneralSecurityException.
         */
        public Object toProtoEnum(Object variant) {
            return toProto.get((Ed25519Variant) variant);
        }

        public Object fromProtoEnum(Object prefixType) {
            return fromProto.get((PrefixType) prefixType);
        }
    }

    public static final VariantConverter VARIANT_CONVERTER = new VariantConverter();

    private Ed25519ProtoSerialization() {
    }

    public static Ed25519PublicKeyProto toPublicKeyProto(Ed25519PublicKey publicKey) {
        byte[] keyBytes = publicKey.publicKeyBytes.toByteArray();
        return new Ed25519PublicKeyProto(0, ByteSequence.copyFrom(keyBytes, 0, keyBytes.length));
    }
}
