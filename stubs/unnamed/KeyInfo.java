package unnamed;

/** Stand-in for Tink's internal proto key serialization (not served under this name): type URL, proto bytes, material type, prefix and id. */
public final class KeyInfo implements KeySerialization {
    public final String typeUrl;
    public final byte[] value;
    public final KeyMaterialType keyMaterialType;
    public final PrefixType outputPrefixType;
    public final Integer idRequirement;

    private KeyInfo(String typeUrl, byte[] value, KeyMaterialType keyMaterialType, PrefixType outputPrefixType,
            Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static KeyInfo create(String typeUrl, byte[] value, KeyMaterialType keyMaterialType,
            PrefixType outputPrefixType, Integer idRequirement) {
        // A mismatch throws IllegalArgumentException here, where Tink's
        // ProtoKeySerialization.create throws GeneralSecurityException.
        if ((outputPrefixType == PrefixType.RAW) != (idRequirement == null)) {
            throw new IllegalArgumentException("An id requirement is needed exactly when the prefix is not RAW");
        }
        return new KeyInfo(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
